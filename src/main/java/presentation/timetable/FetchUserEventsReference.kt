package presentation.timetable

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Suspend-callable reference to fetchUserEvents(): starts the fetch in the view model's scope.
internal class FetchUserEventsReference(receiver: Any?) : mi.a_2(
            receiver,
            WeeklyScheduleListViewModel::class.java,
            "fetchUserEvents",
            "fetchUserEvents()V"
        ),
        (Continuation<Unit>) -> Any? {
    override fun invoke(continuation: Continuation<Unit>): Any? {
        val viewModel = s as WeeklyScheduleListViewModel
        val scope = viewModel.viewModelScope
        scope.launch(
                scope.coroutineContext + EmptyCoroutineContext + FetchContextElement(scope),
                CoroutineStart.DEFAULT,
                WeeklyFetchUserEvents(null, viewModel)
        )
        return Unit
    }
}
