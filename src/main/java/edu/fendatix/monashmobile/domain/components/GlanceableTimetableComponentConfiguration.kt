package edu.fendatix.monashmobile.domain.components

import kotlinx.serialization.Serializable

/** What the upcoming-timetable widget shows; stored as JSON in the component's configuration row. */
@Serializable
data class GlanceableTimetableComponentConfiguration(
    val includeClasses: Boolean = true,
    val includeExams: Boolean = true,
    val includeAssignments: Boolean = true,
)
