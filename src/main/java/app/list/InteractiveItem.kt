package app.list

import app.ui.divider.DividerHolder

/** A list row that tells whether it reacts to taps; DividerDecoration draws a divider under such rows. */
interface InteractiveItem : DividerHolder {
    fun isInteractive(): Boolean

    override fun showsDivider() = isInteractive()
}
