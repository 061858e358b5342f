package presentation.timetable

import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import model.UserEventLocation
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import presentation.common.model.TextToFormat
import java.util.Date

/** The event's rooms, each with its building and campus. */
fun UserEventLocation.formatLocation(): String =
    locationData.rooms.joinToString("; ") { "${it.roomName}, ${it.buildingName}, ${it.campusName}" }

/** An assignment already submitted (status SUBMITTED) or a quiz already finished (status FINISHED). */
fun TimetableEvent.isSubmitted(): Boolean = when (val eventData = data) {
    is TimetableEvent.EventData.AssignmentData -> eventData.status == 3
    is TimetableEvent.EventData.QuizData -> eventData.status == 5
    else -> false
}

/** The event is over. */
fun TimetableEvent.isHistoric(): Boolean = end.time < System.currentTimeMillis()

/** Days from today to this date: 0 today, 1 tomorrow. */
fun Date.daysUntil(): Int = ChronoUnit.DAYS.between(LocalDate.now(), toLocalDate()).toInt()

/** How long the event lasts, as hours and minutes; null when it has no length. */
fun TimetableEvent.getEventDuration(timeProvider: LocaleZoneProvider): String? {
    val minutes = (end.time - start.time) / 60000
    if (minutes <= 0) return null
    return when {
        minutes % 60 == 0L -> String.format(timeProvider.defaultLocale(), "%dh", minutes / 60)
        minutes < 60 -> String.format(timeProvider.defaultLocale(), "%dm", minutes)
        else -> String.format(timeProvider.defaultLocale(), "%dh %dm", minutes / 60, minutes % 60)
    }
}

/** An exam's start time and duration. */
fun TimetableEvent.dateInfo(timeProvider: LocaleZoneProvider): TextToFormat = TextToFormat(
    R.string.exam_duration_schedule,
    timeProvider.defaultLocale(),
    TemporalDisplayFormats.timeFormat.format(start.toDateTime()),
    getEventDuration(timeProvider) ?: "",
)

/** A reminder can be added until the assignment is submitted or due. */
fun assignmentReminderAllowed(data: TimetableEvent.EventData.AssignmentData): Boolean =
    data.status != 3 && data.dueDate.isAfter(LocalDateTime.now())

/** A reminder can be added until the quiz is finished or due. */
fun quizReminderAllowed(data: TimetableEvent.EventData.QuizData): Boolean =
    data.status != 5 && data.dueDate.isAfter(LocalDateTime.now())
