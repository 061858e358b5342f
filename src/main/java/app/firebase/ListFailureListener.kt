/*
 * Failure listener that resumes a list-typed continuation with the task's exception unchanged.
 */
package app.firebase

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ListFailureListener(private val continuation: Continuation<List<Any>>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
