package model

import java.io.Serializable

data class UserEventVirtualDeliveryMethod(
    val kind: VirtualDeliveryMethodKind,
    val description: String
) : Serializable
