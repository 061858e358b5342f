/*
 * Holds an avatar's fields; each defaults to empty, allowing no-argument construction.
 */
package edu.fendatix.monashmobile.domain.user.avatar

data class Avatar(
    val toyId: String = "",
    private val attributes: String = "",
    val category: String = "",
    val description: String = "",
    val url: String = ""
)
