/*
 * Describes a link: its URI, optional kind and launch target, and a display label exposed as a
 * plain Java field through @JvmField.
 */
package edu.fendatix.monashmobile.domain.common.model

import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget

import java.io.Serializable
import java.net.URI

data class Link(
    val uri: URI,
    val type: LinkType?,
    val target: LaunchTarget?,
    @JvmField
    val displayLabel: String,
) : Serializable {

    enum class LinkType {
        INTERNAL,
        EXTERNAL,
        IN_APP;
    }

    companion object {
        /**
         * Matches "internal", "external" and "inApp" exactly, case included; any other string
         * throws IllegalArgumentException.
         */
        fun parse(stringValue: String): LinkType =
            when (stringValue) {
                "internal" -> LinkType.INTERNAL
                "external" -> LinkType.EXTERNAL
                "inApp" -> LinkType.IN_APP
                else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
            }
    }
}
