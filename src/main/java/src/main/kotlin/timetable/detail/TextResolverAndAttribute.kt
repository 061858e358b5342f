package timetable.detail

import androidx.annotation.AttrRes
import app.display.ActionTextResource

/**
 * This stores the text resolver for a text field
 * and the field's corresponding XML attribute.
 */
data class TextResolverAndAttribute(
    val textResolver: ActionTextResource,
    @AttrRes val attribute: Int
)
