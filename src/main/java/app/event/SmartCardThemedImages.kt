/*
 * Parses light and dark image sets plus optional alt text from a nested map payload, and converts
 * them into a map of domain Image values. from hands each theme's submap to
 * FSSmartCardImageSet.from. A null result there becomes an IOException, so one bad theme makes the
 * whole result null rather than partial.
 */
package app.event

import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import logging.AppLogger
import java.io.IOException
import java.util.NoSuchElementException

class SmartCardThemedImages(
    val altText: String? = null,
    val light: FSSmartCardImageSet,
    val dark: FSSmartCardImageSet
) {
    /**
     * A LinkedHashMap keeps insertion order: light then dark, and small, medium, large within each
     * theme. Null small entries are skipped, so light.small null with all dark sizes present gives
     * five entries.
     */
    fun toDomain(): HashMap<String, Image<ImageValue.ImageUri, ImageValue.ImageRaw>> =
        linkedMapOf<String, Image<ImageValue.ImageUri, ImageValue.ImageRaw>>().apply {
            // Light theme images
            light.small?.let { put("light_small", Image(ImageValue.ImageUri(it), null, null)) }
            put("light_medium", Image(ImageValue.ImageUri(light.medium), null, null))
            put("light_large", Image(ImageValue.ImageUri(light.large), null, null))

            // Dark theme images
            dark.small?.let { put("dark_small", Image(ImageValue.ImageUri(it), null, null)) }
            put("dark_medium", Image(ImageValue.ImageUri(dark.medium), null, null))
            put("dark_large", Image(ImageValue.ImageUri(dark.large), null, null))
        }

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun from(map: Map<String, Any>?): SmartCardThemedImages? =
            if (map == null) null
            else try {
                ThemedImagesReader(map).output
            } catch(e: Exception) {
                // ClassCastException from the HashMap cast in buildImageSet is also caught here
                // and yields null.
                when(e) {
                    is IOException, is NoSuchElementException, is TypeCastException, is ClassCastException -> {
                        // If invalid or missing parameter, default to null
                        AppLogger.d(e)
                        null
                    }
                    else -> throw e
                }
            }

        private class ThemedImagesReader(map: Map<String, Any>) {

            /**
             * The safe cast turns a missing or non-string altText into null instead of failing the
             * parse.
             */
            val altText: String? = map["altText"] as? String

            val light: Any? by map
            val dark: Any? by map

            val output = SmartCardThemedImages(
                altText,
                buildImageSet(light),
                buildImageSet(dark)
            )
        }

        private fun buildImageSet(obj: Any?): FSSmartCardImageSet =
            FSSmartCardImageSet.from(obj as HashMap<String, Any>) ?:
                throw IOException("Could not parse SmartCardImageSet (light) from payload!")
    }
}
