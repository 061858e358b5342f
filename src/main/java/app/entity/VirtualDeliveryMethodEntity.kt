/*
 * Wraps an optional virtual delivery method with an id defaulting to zero.
 */
package app.entity

import model.UserEventVirtualDeliveryMethod

data class VirtualDeliveryMethodEntity(
    @JvmField
    val method: UserEventVirtualDeliveryMethod?,
    @JvmField
    val deliveryMethodId: Long = 0
)
