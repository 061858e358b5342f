package analytics.internal

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/** The app's date formatting ([CoroutineUtils.formatTemporal]) as the extension [DisplayFormatHelper] calls. */
fun DateTimeFormatter.formatTemporal(temporal: TemporalAccessor): String = CoroutineUtils.formatTemporal(this, temporal)
