/*
 * Turns a Firestore snapshot into the avatar list and resumes the waiting coroutine with it. If
 * the document is absent or has no avatars field, the coroutine fails with IllegalStateException
 * instead.
 */
package app.avatar

import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import user.avatar.FSAvatarsDocument
import kotlin.coroutines.Continuation

class AvatarsSuccessListener(
        private val continuation: Continuation<List<Avatar>>
) : OnSuccessListener<DocumentSnapshot> {

    override fun onSuccess(snapshot: DocumentSnapshot) {
        val avatarsList = ArrayList<Avatar>()
        val avatarsDocument = snapshot.toObject(FSAvatarsDocument::class.java)
        val avatars = avatarsDocument?.avatars
        if (avatars != null) {
            avatarsList.addAll(avatars)
        }
        // A missing document and a null avatars field both end here. An empty avatars list still
        // resumes with success.
        if (avatars == null) {
            continuation.resumeWith(Result.failure(IllegalStateException("Avatars are null")))
        } else {
            continuation.resumeWith(Result.success(avatarsList))
        }
    }
}
