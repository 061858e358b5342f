/*
 * A coroutine exception handler that does not run the callbacks on the failing coroutine's thread.
 * It launches a new coroutine in the given scope, switches to the main dispatcher, and there calls
 * onError with the exception and then the optional onFinally.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ErrorHandlerLauncher(
    private val scope: CoroutineScope, private val onError: (Throwable) -> Any,
    private val onFinally: (() -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            // Both callbacks run on the main thread, and onFinally is skipped if onError throws.
            withContext(Dispatchers.Main) {
                onError.invoke(e)
                onFinally?.invoke()
            }
        }
    }
}
