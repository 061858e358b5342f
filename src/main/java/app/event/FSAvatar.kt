/*
 * Holds an avatar record with empty-string defaults and copies each field unchanged into the
 * domain Avatar.
 */
package app.event

import edu.fendatix.monashmobile.domain.user.avatar.Avatar

data class FSAvatar(
    val toyId: String = "",
    val category: String = "",
    val description: String = "",
    val url: String = ""
) {
    fun toDomain(): Avatar {
        return Avatar(
            toyId = toyId,
            category = category,
            description = description,
            url = url
        )
    }
}
