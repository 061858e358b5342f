package analytics.internal

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/** The app's date formatting ([CoroutineUtils.formatTemporal]) as the extension [DisplayFormatHelper] calls. */
fun DateTimeFormatter.formatTemporal(temporal: TemporalAccessor): String = CoroutineUtils.formatTemporal(this, temporal)

/** The same formatting in the call form the timetable lists and widgets use. */
@JvmName("formatTemporalCall")
fun formatTemporal(formatter: DateTimeFormatter, temporal: TemporalAccessor): String = CoroutineUtils.formatTemporal(formatter, temporal)
