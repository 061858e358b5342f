/*
 * Extension on the weekly list view model that calls its repository's sync.
 */
package presentation.timetable

suspend fun WeeklyScheduleListViewModel.weeklyFetchUserEvents(
) {
    repository.sync()
}
