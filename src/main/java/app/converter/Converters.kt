package app.converter

import androidx.room.TypeConverter
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import org.threeten.bp.LocalDateTime
import java.util.Date

/** Room's type converters for the timetable tables: dates as epoch millis, date-times as ISO text, room ids as text. */
class Converters {
    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun fromDateTime(value: LocalDateTime?): String? = value?.toString()

    @TypeConverter
    fun toDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }

    @TypeConverter
    fun toJavascriptEscapedString(value: String?): JavascriptEscapedString? = value?.let { JavascriptEscapedString(it) }
}
