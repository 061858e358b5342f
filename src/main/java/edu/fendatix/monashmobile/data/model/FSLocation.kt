/*
 * Holds an optional named place with latitude, longitude and poid, each null by default.
 */
package edu.fendatix.monashmobile.data.model

import androidx.annotation.Keep

@Keep
class FSLocation(
    val name: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val poid: Int? = null
)
