package edu.fendatix.monashmobile.domain.common.model

import java.io.Serializable

data class Image<V : ImageValue, T : ImageValue>(
    val primaryValue: V?,
    val altText: String?,
    val secondaryValue: T? = null,
) : Serializable
