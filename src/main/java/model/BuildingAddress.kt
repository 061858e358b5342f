/*
 * Serializable pair of address lines, exposed to Java as plain fields.
 */
package model

import java.io.Serializable

data class BuildingAddress(
    @JvmField val addressLine1: String,
    @JvmField val addressLine3: String
) : Serializable
