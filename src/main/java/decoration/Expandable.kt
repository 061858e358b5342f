package decoration

import app.ui.divider.DividerHolder

/** A list row that says whether DividerDecoration draws a divider under it ([isExpandable]). */
interface Expandable : DividerHolder {
    fun isExpandable(): Boolean

    override fun showsDivider(): Boolean = isExpandable()
}
