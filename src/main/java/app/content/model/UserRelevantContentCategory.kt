/*
 * Groups an untyped name with an untyped content list, marked as an action.
 */
package app.content.model

import scene.Action

data class UserRelevantContentCategory(val name: Any? = null, val contentList: Any? = null) : Action.ActionMarker
