/*
 * A coroutine exception handler that calls errorHandler and then the optional onFinally directly
 * on whatever thread reports the uncaught exception, with no dispatcher switch.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(
    private val errorHandler: (Throwable) -> Any, private val onFinally: (() -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        this.errorHandler.invoke(e)
        // Not reached if errorHandler throws.
        this.onFinally?.invoke()
    }
}
