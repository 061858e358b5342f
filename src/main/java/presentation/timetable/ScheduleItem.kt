/*
 * Row models for the schedule list: each subclass is one kind of row and reports a viewType
 * integer used to pick its layout. The defaults keep the kinds apart: 1 is the week or month
 * header, 2 the date header, 4 to 8 events by type, 9 the disclaimer, 10 the footer, 11 the exam
 * timetable message and 12 the smart card. Both date headers share DateRow, and EventItem can
 * produce a copy whose alert shows a live countdown.
 */
package presentation.timetable

import android.text.format.DateUtils
import app.display.ActionTextResource
import app.notice.SmartNotice
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import org.threeten.bp.LocalDate
import presentation.common.model.TextToFormat

// viewType is the numeric id of the row layout used for each item
sealed class ScheduleItem(open val viewType: Int) {
        data class WeekOrMonthItem(
            val date: LocalDate,
            override val dateTitleString: ActionTextResource,
            override val dateSubtitleString: ActionTextResource,
            override val daysUntilDate: Int? = null,
            override val viewType: Int = 1
        ) : ScheduleItem(viewType), DateRow

        data class DateItem(
            val date: LocalDate,
            override val dateTitleString: ActionTextResource,
            override val dateSubtitleString: ActionTextResource,
            override val daysUntilDate: Int?,
            override val viewType: Int = 2
        ) : ScheduleItem(viewType), DateRow

        /**
         * Common view of both date header kinds, so rendering code can read the titles and the
         * optional day count without knowing which kind it has.
         */
        interface DateRow {
            val daysUntilDate: Int?
            val dateTitleString: ActionTextResource
            val dateSubtitleString: ActionTextResource
        }

        /**
         * Its viewType comes from the event's type, so constructing one with an event type that
         * viewTypeFor does not map throws IllegalArgumentException.
         */
        data class EventItem(
            @JvmField
            val start: String,
            val end: String,
            val duration: TextToFormat?,
            val timeInterval: TextToFormat?,
            @JvmField
            val alert: String?,
            @JvmField
            val title: String,
            val location: String?,
            val event: TimetableEvent,
            val isSubmitted: Boolean,
            val shouldDisplayCountdown: Boolean,
            @JvmField
            val colorCode: Int
        ) : ScheduleItem(event.viewTypeFor()) {
            /** [withRelativeTime] as the schedule rows read it. */
            val withRelativeTime: EventItem get() = withRelativeTime()

            /**
             * Returns a copy with alert replaced only when the countdown is wanted, the event
             * starts today and it is not submitted; otherwise it returns this unchanged. Each call
             * reads the clock, so the result changes over time.
             */
            fun withRelativeTime(): EventItem {
                return if (shouldDisplayCountdown && DateUtils.isToday(event.start.time) && !isSubmitted) {
                    // Convert Event time in milliseconds. No need for precision more than minutes.
                    val remainingTimeInMillis = event.start.time
                    val duration = System.currentTimeMillis()
                    // With minute resolution and the current time as reference, a start 25 minutes
                    // ahead gives "in 25 minutes", lowercased before use.
                    val relativeTimeString =
                        DateUtils.getRelativeTimeSpanString(
                            remainingTimeInMillis,
                            duration,
                            DateUtils.MINUTE_IN_MILLIS
                        ).toString().lowercase()

                    copy(alert = relativeTimeString)
                } else {
                    this
                }
            }
        }

        data class DisclaimerItem(override val viewType: Int = 9) :
            ScheduleItem(viewType)

        data class ExamTimetableMessageItem(override val viewType: Int = 11) :
            ScheduleItem(viewType)

        data class FooterItem(
            val updatedAt: Long,
            override val viewType: Int = 10
        ) : ScheduleItem(viewType)

        data class SmartCardItem(
            val data: SmartNotice,
            override val viewType: Int = 12
        ) : ScheduleItem(viewType)
    }

/**
 * Any event type outside these five throws, which makes EventItem construction fail.
 */
private fun TimetableEvent.viewTypeFor() = when (this.type) {
    TimetableEvent.EventType.CLASS -> 4
    TimetableEvent.EventType.EXAM -> 5
    TimetableEvent.EventType.ASSIGNMENT -> 6
    TimetableEvent.EventType.QUIZ -> 7
    TimetableEvent.EventType.HOLIDAY -> 8
    else -> throw IllegalArgumentException("TimetableEvent of type $type is unsupported!")
}
