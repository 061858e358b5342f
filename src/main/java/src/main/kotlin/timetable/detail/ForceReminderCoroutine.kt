/*
 * Adds an event to the calendar on the view model's behalf, and registers a permission launcher
 * that triggers that add. The launcher calls forceReminder only when at least one grant came back
 * and every grant is true, because all{} on an empty map would accept.
 */
package timetable.detail

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

suspend fun TimetableEventDetailViewModel.forceReminderCoroutine(
    event: TimetableEvent
) {
    // Delegates to the internal add, which skips the insert when the repository already holds the
    // event.
    addReminderToCalendar(event = event)
}

/** Asks for the calendar permissions; once they are granted, [event] goes into the calendar. */
fun registerCalendarPermissionLauncher(
    fragment: Fragment,
    viewModel: TimetableEventDetailViewModel,
    event: TimetableEvent
): ActivityResultLauncher<Array<String>> =
    fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.isNotEmpty() && grants.values.all { it }) viewModel.forceReminder(event)
    }
