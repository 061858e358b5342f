package exams.schedule

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Fetch the user's events in a new coroutine launched in the view model's scope.
 */
fun ExamScheduleListViewModel.fetchUserEvents() {

    val scope = viewModelScope

    // EmptyCoroutineContext adds nothing. The added FetchExceptionHandler element travels with the
    // launched job.
    val context = scope.coroutineContext +
            EmptyCoroutineContext +
            FetchExceptionHandler(scope)

    scope.launch(context) { studentRepository.sync() }


}
