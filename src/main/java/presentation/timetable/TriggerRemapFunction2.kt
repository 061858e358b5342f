/*
 * Suspend callback that stamps the view model's trigger time with the current milliseconds.
 */
package presentation.timetable

class TriggerRemapFunction2(private val viewModel: DueDatesScheduleListViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.triggerTime.value = System.currentTimeMillis()
    }
}
