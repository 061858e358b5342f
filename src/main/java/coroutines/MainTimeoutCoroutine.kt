package coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exception.TimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** Runs [block] in the view model's scope within [timeoutMillis]; [onError] and then [onComplete] run on the main thread. */
fun ViewModel.launchWithTimeout(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutMillis: Long,
    onError: (Throwable) -> Any,
    onComplete: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Any
): Job = viewModelScope.launch(context) { runWithTimeoutHandleOnMain(timeoutMillis, block, onError, onComplete) }

/**
 * Same as runWithTimeout, except that onError and onFinally are always switched to the main
 * dispatcher.
 */
suspend fun runWithTimeoutHandleOnMain(
    timeoutMillis: Long,
    block: suspend CoroutineScope.() -> Any,
    onError: (Throwable) -> Any,
    onFinally: (() -> Unit)?
) {
    // If the calling coroutine is cancelled, the withContext calls below throw at once, so neither
    // callback runs.
    try {
        // A zero or negative timeoutMillis times out at once without running block.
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
        // Runs after onError on failure, and also after block succeeds.
        withContext(Dispatchers.Main) {
            onFinally?.invoke()
        }
    }
}
