package avatars

import edu.fendatix.monashmobile.domain.user.avatar.Avatar

/** Where the toy avatars a user can choose from come from. */
interface AvatarSource {
    suspend fun fetchAvatars(): List<Avatar>
}
