/*
 * Holds an event moment as either a yyyy-MM-dd date string or a count of epoch seconds. Both
 * conversions prefer date over time, and both throw IllegalArgumentException when both are null.
 */
package edu.fendatix.monashmobile.data.model

import androidx.annotation.Keep
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
class FSEventDateOrTime(
    val date: String? = null,
    val time: Int? = null
) {

    private companion object {
        @Deprecated(
            message = "Scheduled for removal.",
            replaceWith = ReplaceWith(
                "LocalDate.Formats.ISO" +
                    ".parse(date)"
            )
        )
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }

    /**
     * A badly formed date string throws ParseException; time is turned into milliseconds, so time
     * 60 becomes Date(60000).
     */
    @Throws(ParseException::class)
    fun toDate(): Date =
        date?.let { dateFormat.parse(it) ?: throw IllegalArgumentException("Failed to parse event date: $date") }
            ?: time?.let { Date(it * 1000L) }
            ?: throw IllegalArgumentException("Failed to parse event date/time as Date (date: $date, time: $time)")

    /**
     * A date gives midnight of that day; time is read in the system default zone, and a badly
     * formed date string makes LocalDate.parse throw.
     */
    fun toLocalDateTime(): LocalDateTime =
        date?.let { LocalDate.parse(it).atStartOfDay() }
            ?: time?.let { LocalDateTime.ofInstant(Instant.ofEpochSecond(it * 1L), ZoneId.systemDefault()) }
            ?: throw IllegalArgumentException(
                "Failed to parse event date/time as LocalDate (date: $date, time: $time)"
            )
}
