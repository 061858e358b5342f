package coroutines

import app.exception.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Callbacks run on the caller's dispatcher; onTimeout also receives failures that are not
 * timeouts, and onFinally runs on every path.
 */
suspend fun runWithTimeout(
    timeoutMillis: Long,
    block: suspend CoroutineScope.() -> Any,
    onTimeout: (Throwable) -> Any,
    onFinally: (() -> Unit)?
) {
    try {
        withTimeout(timeoutMillis, block)
    } catch (e: Throwable) {
        // A timeout is reported with its own error code; any other failure is passed on as is
        if (e is TimeoutCancellationException) {
            onTimeout.invoke(TimeoutException(5480))
        } else {
            onTimeout.invoke(e)
        }
    } finally {
        onFinally?.invoke()
    }
}
