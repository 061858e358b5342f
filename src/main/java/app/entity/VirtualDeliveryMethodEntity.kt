package app.entity

import model.UserEventVirtualDeliveryMethod

data class VirtualDeliveryMethodEntity(
    val deliveryMethod: UserEventVirtualDeliveryMethod,
    val deliveryMethodId: Long = 0
)
