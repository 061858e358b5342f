package exams.schedule

import app.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Fetch the user's events in a new coroutine launched in the view model's scope.
 */
fun ExamScheduleListViewModel.fetchUserEvents() {

    val scope = viewModelScope

    val context = scope.coroutineContext +
            EmptyCoroutineContext +
            FetchExceptionHandler(scope)

    scope.launch(context, block = FetchUserEventsCoroutine(this@fetchUserEvents))


}
