package edu.fendatix.monashmobile.data.model

import androidx.annotation.Keep
import app.config.ForcedUpgradeConfig
import java.net.MalformedURLException
import java.net.URL

@Keep
class FSForcedUpgradeConfig(
    val minVersion: Long = 0,
    val title: String = "",
    val message: String = "",
    val label: String = "",
    val errorMessage: String = "",
    val url: String = "",
    val targetPackage: String = ""
) {
    fun toDomain(): ForcedUpgradeConfig {
        val url =
            try {
                URL(url)
            } catch (e: MalformedURLException) {
                URL("https://")
            }
        return ForcedUpgradeConfig(minVersion, title, message, label, errorMessage, url, targetPackage)
    }

    companion object {
        fun from(map: Map<String, Any?>) = MapBinder(map).output

        /**
         * Each delegated property reads the map entry with its own name, and a missing key throws
         * NoSuchElementException. The casts require exact types, so a minVersion stored as Int
         * rather than Long throws ClassCastException. output is built while the object is
         * constructed.
         */
        private class MapBinder(map: Map<String, Any?>) {
            val minVersion by map
            val title by map
            val message by map
            val label by map
            val errorMessage by map
            val url by map
            val targetPackage by map

            val output =
                FSForcedUpgradeConfig(
                    minVersion = minVersion as Long,
                    title = title as String,
                    message = message as String,
                    label = label as String,
                    errorMessage = errorMessage as String,
                    url = url as String,
                    targetPackage = this.targetPackage as String,
                )
        }
    }
}
