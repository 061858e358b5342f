/*
 * Models an image source as a serializable URL, URI, or raw byte array, chosen by subtype.
 */
package edu.fendatix.monashmobile.domain.common.model

import java.io.Serializable
import java.net.URI
import java.net.URL

sealed class ImageValue : Serializable {

    data class ImageUrl(
        val value: URL,
    ) : ImageValue()

    data class ImageUri(
        val value: URI,
    ) : ImageValue() {
        /**
         * Throws URISyntaxException when the string is not a valid URI.
         */
        constructor(uri: String) : this(URI(uri))
    }

    data class ImageRaw(
        val bytes: ByteArray,
    ) : ImageValue() {

        /**
         * A data class would compare and print ByteArray by reference, so equality, hashing and
         * toString use contents.
         */
        override fun toString(): String {
            return "ImageRaw(value=${bytes.contentToString()})"
        }

        override fun equals(other: Any?): Boolean {
            return other is ImageRaw && this.bytes.contentEquals(other.bytes)
        }

        override fun hashCode(): Int {
            return bytes.contentHashCode()
        }
    }
}
