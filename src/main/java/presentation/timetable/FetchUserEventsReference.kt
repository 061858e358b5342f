/*
 * Wraps the weekly events fetch as a suspend function object; invoking it launches
 * weeklyFetchUserEvents and returns without waiting for the fetch.
 */
package presentation.timetable

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Suspend-callable reference to fetchUserEvents(): starts the fetch in the view model's scope.
internal class FetchUserEventsReference(private val viewModel: WeeklyScheduleListViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val scope = viewModel.viewModelScope
        // Adding WeeklyFetchErrorHandler to the scope's context puts it into the launched
        // coroutine's context; EmptyCoroutineContext adds nothing.
        scope.launch(
                scope.coroutineContext + EmptyCoroutineContext + WeeklyFetchErrorHandler(scope),
                CoroutineStart.DEFAULT,
        ) {
            viewModel.weeklyFetchUserEvents()
        }
    }
}
