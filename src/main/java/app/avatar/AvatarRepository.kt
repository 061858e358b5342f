package app.avatar

import app.firebase.FirebaseInstances
import avatars.AvatarSource
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import kotlinx.coroutines.suspendCancellableCoroutine
import oa.s_2

class AvatarRepository : AvatarSource {
    override suspend fun fetchAvatars(): List<Avatar> = suspendCancellableCoroutine { continuation ->
        FirebaseInstances.toyAvatarsDoc.value
                .d(s_2.SERVER)
                .g(AvatarsSuccessListener(continuation))
                .e(AvatarsFailureListener(continuation))
    }
}
