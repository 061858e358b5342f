/*
 * Holds either literal text or a string resource id, set by one of two constructors, and resolves
 * it to a String through Resources.
 */
package app.display

import android.content.res.Resources
import scene.Action

class StringOrResource : ActionTextResource, Action {
    val text: String?
    val resId: Int?

    constructor(text: String) {
        this.text = text
        this.resId = null
    }

    constructor(resId: Int) {
        this.text = null
        this.resId = resId
    }

    /**
     * Text wins when set; otherwise resId is non-null by construction, so the !! holds.
     */
    override fun resolveText(resources: Resources): String = text ?: resources.getString(resId!!)

    override fun equals(other: Any?): Boolean =
        other is StringOrResource && other.text == text && other.resId == resId

    override fun hashCode(): Int = (text?.hashCode() ?: 0) * 31 + (resId ?: 0)

    override fun toString(): String = "StringOrResource(${text ?: resId})"

    companion object {
        @JvmField
        val EMPTY = StringOrResource("")
    }
}
