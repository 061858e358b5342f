package app.avatar

import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import g7.d_2
import vi.i_2

class AvatarsFailureListener(
        private val continuation: i_2<List<Avatar>>
) : d_2 {
    override fun b(exception: Exception) {
        continuation.k(Result.failure(exception))
    }
}
