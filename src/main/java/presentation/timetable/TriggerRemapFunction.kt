/*
 * Suspend callable that sets the weekly view model's triggerTime to now.
 */
package presentation.timetable

class TriggerRemapFunction(private val viewModel: WeeklyScheduleListViewModel) : suspend () -> Unit { override suspend fun invoke() {
    viewModel.triggerTime.value = System.currentTimeMillis()
} }
