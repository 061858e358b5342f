package app.data.repository

import g7.b_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ListCancelListener(
    private val continuation: CancellableContinuation<List<Map<String, Any>>>
) :
    b_2 {
    override fun a() {
        continuation.resumeWithException(Exception("Attempt to fetchEvents was cancelled."))
    }
}
