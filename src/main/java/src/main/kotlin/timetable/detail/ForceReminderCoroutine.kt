package timetable.detail

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

suspend fun TimetableEventDetailViewModel.forceReminderCoroutine(
    event: TimetableEvent
) {
    addReminderToCalendar(event = event)
}
