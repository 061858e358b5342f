package user.avatar

import edu.fendatix.monashmobile.domain.user.avatar.Avatar

/**
 * Domain model for avatars storage.
 */
data class FSAvatarsDocument(val avatars: List<Avatar> = listOf())
