/*
 * Suspend callable that makes the weekly view model requery with a new ScheduleItemTag.
 */
package presentation.timetable

class TriggerRequeryFunction(private val viewModel: WeeklyScheduleListViewModel) : suspend () -> Unit { override suspend fun invoke() {
    viewModel.requery(WeeklyScheduleListViewModel.ScheduleItemTag())
} }
