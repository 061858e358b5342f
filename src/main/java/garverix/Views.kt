package garverix

import android.view.View
import android.widget.TextView
import app.display.StringOrResource

/** The text a clicked view shows (or its content description), as tracked with the click. */
val View.label: StringOrResource
    get() = StringOrResource(((this as? TextView)?.text ?: contentDescription)?.toString() ?: "")

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** [setVisible] as a call on the view: shows [view], or takes it out of the layout. */
fun bindViewVisibility(view: View, visible: Boolean) = view.setVisible(visible)
