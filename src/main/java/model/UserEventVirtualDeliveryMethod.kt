/*
 * Serializable integer kind with a description, both exposed as Java fields.
 */
package model

import java.io.Serializable

data class UserEventVirtualDeliveryMethod(
    @JvmField val kind: Int,
    @JvmField val description: String
) : Serializable
