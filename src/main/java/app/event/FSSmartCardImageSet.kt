/*
 * Parses an image set (a blurhash, an optional small image string, and required medium and large
 * strings) from a loosely typed map, and turns it back into a map with asMap. The parsing happens
 * in a private reader class while from constructs it. A missing key or a failed cast there raises
 * an exception, which from either logs and turns into null or rethrows.
 */
package app.event

import logging.AppLogger
import java.io.IOException
import java.util.NoSuchElementException

data class FSSmartCardImageSet(
    val blurhash: String?,
    val small: String?,
    val medium: String,
    val large: String,
) {
    fun asMap() = mapOf(
        "blurhash" to blurhash,
        "small" to small,
        "medium" to medium,
        "large" to large
    )

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun from(map: Map<String, Any>): FSSmartCardImageSet? =
            try {
                val small = map["small"] as String?
                ImageSetReader(map, small).output
            } catch(e: Exception) {
                // IOException, NoSuchElementException and TypeCastException are logged and give
                // null; any other exception propagates to the caller.
                when(e) {
                    is IOException, is NoSuchElementException, is TypeCastException -> {
                        // If invalid or missing parameter, default to null
                        AppLogger.d(e)
                        null
                    }
                    else -> throw e
                }
            }

        @Suppress("UNCHECKED_CAST")
        private class ImageSetReader(map: Map<String, Any>, small: String?) {
            val blurhash: Any? = map["blurhash"]
            /**
             * Delegating to the map reads the key only when output is built, and a missing key
             * throws NoSuchElementException.
             */
            val medium: Any? by map
            val large: Any? by map

            val output = FSSmartCardImageSet(
                blurhash as String?,
                small,
                medium as String,
                large as String
            )
        }
    }
}
