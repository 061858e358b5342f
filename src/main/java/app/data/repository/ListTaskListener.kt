package app.data.repository

import g7.c_2
import g7.g_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ListTaskListener<TResult>(
    private val continuation: CancellableContinuation<List<Map<String, Any>>>
) :
    c_2<TResult> {
    override fun onComplete(it: g_2<TResult>) {
        if (!it.r()) {
            val e = it.m()
            continuation.resumeWithException(e ?: UnknownError())
        } else {
            continuation.resume(it.n() as List<Map<String, Any>>)
        }
    }

}
