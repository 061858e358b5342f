/*
 * Launches the view model's due-date event fetch in its viewModelScope, with a FetchErrorHandler
 * added to the context. invoke returns once the coroutine is launched, not when the fetch ends.
 */
package presentation.timetable

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class FetchUserEventsReference2(
    private val receiver: DueDatesScheduleListViewModel

) : suspend () -> Unit {
    override suspend fun invoke() {
        val scope = receiver.viewModelScope
        scope.launch(scope.coroutineContext + EmptyCoroutineContext + FetchErrorHandler(scope)) {
            receiver.dueDatesFetchUserEvents()
        }
    }
}
