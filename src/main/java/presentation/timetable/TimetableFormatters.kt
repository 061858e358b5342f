package presentation.timetable

import android.icu.text.RelativeDateTimeFormatter
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

object TimetableFormatters {
        private val AM_PM_NAMES = mapOf(0L to "am", 1L to "pm")

        val TIME_DATE_FULL_FORMAT = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
            appendPattern(", EEE d MMM yyyy")
        }.toFormatter()
        val RELATIVE_FORMATTER: RelativeDateTimeFormatter =
            RelativeDateTimeFormatter.getInstance()
        val DATE_FULL_FORMAT = DateTimeFormatter.ofPattern("EEE d MMM yyyy")
        val TIME_AMPM_FORMAT = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
        }.toFormatter()
        val TIME_FORMAT = DateTimeFormatter.ofPattern("h.mm")
        val MONTH_FORMAT = DateTimeFormatter.ofPattern("MMM")
        val WEEKDAY_FORMAT = DateTimeFormatter.ofPattern("EEE")
        val TIME_DATE_SHORT_FORMAT = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
            appendPattern(", EEE d MMM")
        }.toFormatter()
        val DAY_MONTH_FORMAT =
            DateTimeFormatter.ofPattern("d MMM")
        val DAY_MONTH_YEAR_FORMAT =
            DateTimeFormatter.ofPattern(
                "d MMM yyyy"
            )
        val FULL_MONTH_FORMAT =
            DateTimeFormatter.ofPattern("MMMM")
        val MONTH_YEAR_FORMAT =
            DateTimeFormatter.ofPattern(
                "MMMM, yyyy"
            )
}
