package edu.fendatix.monashmobile.domain.components

import edu.fendatix.monashmobile.domain.common.model.ComponentType

/** A home-screen component's settings: which component, when it was configured, and its [configuration]. */
data class ComponentConfiguration<C>(
    val componentType: ComponentType,
    val componentId: Long,
    val configuredAt: Long,
    val configuration: C,
)
