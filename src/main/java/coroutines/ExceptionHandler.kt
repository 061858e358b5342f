package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(
    private val errorHandler: (Throwable) -> Any, private val onFinally: (() -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(e: Throwable) {
        this.errorHandler.invoke(e)
        this.onFinally?.invoke()
    }
}
