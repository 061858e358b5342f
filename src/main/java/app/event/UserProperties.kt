/*
 * Holds optional degree and domestic fields of a user properties record and maps them to the
 * domain UserProperties type.
 */
package app.event

import app.user.UserProperties as DomainUserProperties

/**
 * FS user properties
 */
data class UserProperties(
    val degree: String? = null,
    val degreeCountry: String? = null,
    val degreeLevel: String? = null,
    val domestic: Boolean? = null
) {
    // Printed under the FS record name
    override fun toString(): String =
        "FSUserProperties(degree=$degree, degreeCountry=$degreeCountry, degreeLevel=$degreeLevel, domestic=$domestic)"

    /**
     * Passes fields by position, so their order must match the domain constructor.
     */
    fun toDomain(): DomainUserProperties = DomainUserProperties(degree, degreeCountry, degreeLevel, domestic)
}
