/*
 * Holds four optional display strings for a map point of interest. It is Serializable so it can go
 * in a Bundle.
 */
package edu.fendatix.monashmobile.presentation.main.map

import java.io.Serializable

data class MapPointOfInterestDetail(
    @JvmField
    val title: String? = null,
    @JvmField
    val address: String? = null,
    @JvmField
    val routeTime: String? = null,
    @JvmField
    val routeDistance: String? = null
) : Serializable
