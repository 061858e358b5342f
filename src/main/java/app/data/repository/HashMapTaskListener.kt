/*
 * Adapts a Play Services task completion to a suspended coroutine, resuming it with the task's
 * result cast to a string-keyed map or with the task's failure.
 */
package app.data.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class HashMapTaskListener<TResult>(
    private val continuation: CancellableContinuation<HashMap<String, Any>>
) :
    OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        if (!it.isSuccessful) {
            val e = it.exception
            // A failed task without an exception still fails the coroutine, through UnknownError.
            continuation.resumeWithException(e ?: UnknownError())
        } else {
            continuation.resume(it.result as HashMap<String, Any>)
        }
    }

}
