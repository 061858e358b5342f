package coroutines

import app.exception.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun runWithTimeoutHandleOnMain(
    timeoutMillis: Long,
    block: suspend CoroutineScope.() -> Any,
    onError: (Throwable) -> Any,
    onFinally: (() -> Unit)?
) {
    try {
        withTimeout(timeoutMillis, block)
    } catch (e: Throwable) {
        // A timeout is reported with its own error code; any other failure is passed on as is
        if (e is TimeoutCancellationException) {
            withContext(Dispatchers.Main) {
                onError.invoke(TimeoutException(5481))
            }

        } else {
            withContext(Dispatchers.Main) {
                onError.invoke(e)
            }
        }
    } finally {
        withContext(Dispatchers.Main) {
            onFinally?.invoke()
        }
    }
}
