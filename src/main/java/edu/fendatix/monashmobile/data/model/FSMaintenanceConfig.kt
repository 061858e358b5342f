/*
 * Turns a raw key/value map into a maintenance config and then into the domain MaintenanceConfig.
 * Every key must be present with the right type: a missing key makes the delegated read throw, and
 * a null or mistyped value fails its cast.
 */
package edu.fendatix.monashmobile.data.model

import androidx.annotation.Keep
import app.config.MaintenanceConfig

@Keep
class FSMaintenanceConfig(
    val plannedMaintenance: Boolean = false,
    val title: String = "",
    val message: String = "",
) {

    fun toDomain(): MaintenanceConfig {
        // Turns each literal two-character backslash-n into a real line break, so "A\\nB" becomes
        // two lines.
        return MaintenanceConfig(plannedMaintenance, title, message.replace("\\n", "\n"))
    }

    companion object {
        fun from(map: Map<String, Any>): FSMaintenanceConfig {
            return MapParser(map).output
        }

        // Reads each field from the map under the property's own name.
        class MapParser(map: Map<String, Any?>) {
            val plannedMaintenance: Any? by map
            val title: Any? by map
            val message: Any? by map

            /**
             * Built when MapParser is constructed, so each delegated property is read once, right
             * here.
             */
            val output = FSMaintenanceConfig(
                plannedMaintenance as Boolean,
                title as String,
                message as String,
            )
        }
    }
}
