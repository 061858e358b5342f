/*
 * Resumes a suspended avatar fetch with the exception from the Firestore read, so the awaiting
 * coroutine throws it.
 */
package app.avatar

import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

class AvatarsFailureListener(
        private val continuation: Continuation<List<Avatar>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(exception))
    }
}
