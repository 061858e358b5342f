/*
 * Shared date and time formatters for the timetable screens, built once when the object is first
 * used.
 */
package presentation.timetable

import android.icu.text.RelativeDateTimeFormatter
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

object TemporalDisplayFormats {
        /**
         * The keys are AMPM_OF_DAY values, 0 for AM and 1 for PM, so times end in lowercase am or
         * pm with no space, e.g. "3.05pm".
         */
        private val AM_PM_NAMES = mapOf(0L to "am", 1L to "pm")

        /**
         * The "h.mm" pattern gives an unpadded hour, so 9:05 in the morning prints as "9.05am"
         * ahead of the date part.
         */
        val dateTimeFormat = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
            appendPattern(", EEE d MMM yyyy")
        }.toFormatter()
        /**
         * Uses the default locale in effect when the object is first used.
         */
        val relativeFormatter: RelativeDateTimeFormatter =
            RelativeDateTimeFormatter.getInstance()
        val dateFormat = DateTimeFormatter.ofPattern("EEE d MMM yyyy")
        val timeFormat = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
        }.toFormatter()
        /**
         * Has no am or pm marker, so 9:05 and 21:05 both print as "9.05".
         */
        val shortTimeFormat = DateTimeFormatter.ofPattern("h.mm")
        val monthAbbreviatedFormat = DateTimeFormatter.ofPattern("MMM")
        val dayOfWeekAbbreviatedFormat = DateTimeFormatter.ofPattern("EEE")
        val TIME_DATE_SHORT_FORMAT = DateTimeFormatterBuilder().apply {
            appendPattern("h.mm")
            appendText(ChronoField.AMPM_OF_DAY, AM_PM_NAMES)
            appendPattern(", EEE d MMM")
        }.toFormatter()
        val dayWithMonthFormat =
            DateTimeFormatter.ofPattern("d MMM")
        val dayWithMonthAndYearFormat =
            DateTimeFormatter.ofPattern(
                "d MMM yyyy"
            )
        val monthFormat =
            DateTimeFormatter.ofPattern("MMMM")
        val monthWithYearFormat =
            DateTimeFormatter.ofPattern(
                "MMMM, yyyy"
            )
}
