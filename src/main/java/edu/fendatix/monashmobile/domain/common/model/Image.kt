package edu.fendatix.monashmobile.domain.common.model

import java.io.Serializable

/**
 * primaryValue may be null even when altText is set; secondaryValue is optional and may use a
 * different value type.
 */
data class Image<V : ImageValue, T : ImageValue>(
    val primaryValue: V?,
    val altText: String?,
    val secondaryValue: T? = null,
) : Serializable

/** An image with its one value (no secondary value), as SmartNotice's placeholders write it. */
fun <V : ImageValue, T : ImageValue> Image(value: V?, altText: String?): Image<V, T> = Image(value, altText, null)
