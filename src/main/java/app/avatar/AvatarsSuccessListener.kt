package app.avatar

import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import g7.e_2
import oa.f_2
import user.avatar.AvatarsDocument
import vi.i_2

class AvatarsSuccessListener(
        private val continuation: i_2<List<Avatar>>
) : e_2<f_2> {

    override fun onSuccess(snapshot: f_2) {
        val avatarsList = ArrayList<Avatar>()
        val avatarsDocument = snapshot.h(AvatarsDocument::class.java)
        val avatars = avatarsDocument?.avatars
        if (avatars != null) {
            avatarsList.addAll(avatars)
        }
        if (avatars == null) {
            continuation.k(Result.failure(IllegalStateException("Avatars are null")))
        } else {
            continuation.k(Result.success(avatarsList))
        }
    }
}
