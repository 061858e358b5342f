package exams.schedule

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Receives uncaught failures from coroutines launched with it in their context, and logs them.
 */
internal class FetchExceptionHandler(
    private val scope: CoroutineScope
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: kotlin.Throwable
    ) {
        // Errors are reported from a new coroutine in the same scope, switched to the main thread
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) { FetchErrorLogger(throwable = exception)() }
    }
}
