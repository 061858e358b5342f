/*
 * Coroutine exception handler that does not rethrow; it launches a new coroutine in the given
 * scope to log the failure through DisplayUpdateAlarmCoroutine.
 */
package presentation.timetable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class AlarmExceptionHandler(private val scope: CoroutineScope) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // The logging coroutine runs in the scope's own context, so cancelling the scope cancels
        // the logging as well.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {

            DisplayUpdateAlarmCoroutine(exception).create()
        }
    }
}
