/*
 * Suspends the caller while one Firestore document is read from the server, bypassing the local
 * cache. The success and failure listeners then resume the coroutine with the avatar list or the
 * exception.
 */
package app.avatar

import app.firebase.FirebaseInstances
import avatars.AvatarSource
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import kotlinx.coroutines.suspendCancellableCoroutine

class AvatarRepository : AvatarSource {
    override suspend fun fetchAvatars(): List<Avatar> = suspendCancellableCoroutine { continuation ->
        FirebaseInstances.toyAvatarsDoc
                .get(Source.SERVER)
                .addOnSuccessListener(AvatarsSuccessListener(continuation))
                .addOnFailureListener(AvatarsFailureListener(continuation))
    }
}
