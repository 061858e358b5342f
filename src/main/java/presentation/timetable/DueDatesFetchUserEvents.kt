/*
 * Extension on the due-dates view model that calls its repository's sync.
 */
package presentation.timetable

suspend fun DueDatesScheduleListViewModel.dueDatesFetchUserEvents(
) {
    repository.sync()
}
