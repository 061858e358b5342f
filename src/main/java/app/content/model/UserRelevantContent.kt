/*
 * Holds one content item's untyped link, image, display periods and sort order.
 */
package app.content.model

import scene.Action

data class UserRelevantContent(val link: Any? = null, val image: Any? = null, val displayPeriods: Any? = null, val sortOrder: Int = 0) : Action.ActionMarker
