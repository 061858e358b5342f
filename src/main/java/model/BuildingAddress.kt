package model

import java.io.Serializable

data class BuildingAddress(
    val addressLine1: String,
    val addressLine3: String
) : Serializable
