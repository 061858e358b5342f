package app.ui.divider

/** A list row that decides whether DividerDecoration draws a divider under it. */
interface DividerHolder {
    fun showsDivider(): Boolean
}
