package edu.fendatix.monashmobile.data.model

import al.b_2
import androidx.annotation.Keep
import analytics.internal.DisplayFormatHelper
import yk.e_2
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

    @Throws(ParseException::class)
    fun toDate(): Date =
        date?.let { dateFormat.parse(it) ?: throw IllegalArgumentException("Failed to parse event date: $date") }
            ?: time?.let { Date(it * 1000L) }
            ?: throw IllegalArgumentException("Failed to parse event date/time as Date (date: $date, time: $time)")

    fun toLocalDateTime(): e_2 =
        date?.let { b_2.i.c(it, e_2.w) }
            ?: time?.let { DisplayFormatHelper.fromEpochMillis(epochMillis = it * 1L) }
            ?: throw IllegalArgumentException(
                "Failed to parse event date/time as LocalDate (date: $date, time: $time)"
            )
}
