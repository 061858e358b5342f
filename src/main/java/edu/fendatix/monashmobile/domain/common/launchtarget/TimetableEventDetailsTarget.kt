/*
 * Target for a timetable event by optional id, also marked as an Action.ActionMarker.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import scene.Action

data class TimetableEventDetailsTarget(
    val id: String? = null,
) : LaunchTarget, Action.ActionMarker
