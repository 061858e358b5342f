/*
 * Holds optional degree details and a domestic flag, each defaulting to null.
 */
package app.user

data class UserProperties(
    val degree: String? = null,
    val degreeCountry: String? = null,
    val degreeLevel: String? = null,
    @JvmField
    val domestic: Boolean? = null,
)
