/*
 * Fails a waiting coroutine with an exception when the Play Services task it listens to is
 * cancelled, so the caller does not stay suspended.
 */
package app.data.repository

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ListCancelListener(
    private val continuation: CancellableContinuation<List<Map<String, Any>>>
) :
    OnCanceledListener {
    override fun onCanceled() {
        continuation.resumeWithException(Exception("Attempt to fetchEvents was cancelled."))
    }
}
