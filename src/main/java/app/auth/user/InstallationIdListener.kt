/*
 * Adapts a task that produces the Firebase Installations id to a continuation: success resumes
 * with the id, failure with a generic exception.
 */
package app.auth.user

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstallationIdListener(
    private val continuation: Continuation<String>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            // The task's own exception is dropped here.
            continuation.resumeWithException(Exception("Unable to determine Firebase Installations instance id!"))
        }
    }
}
