/*
 * Target for one news post by id, also marked as an Action.ActionMarker.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import scene.Action

data class NewsPostDetailsTarget(
    val id: String,
) : LaunchTarget, Action.ActionMarker
