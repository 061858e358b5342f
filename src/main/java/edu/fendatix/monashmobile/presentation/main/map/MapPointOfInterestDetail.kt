package edu.fendatix.monashmobile.presentation.main.map

import java.io.Serializable

data class MapPointOfInterestDetail(
    val title: String? = null,
    val address: String? = null,
    val routeTime: String? = null,
    val routeDistance: String? = null
) : Serializable
