package garverix

import android.view.View
import android.widget.TextView
import app.display.StringOrResource

/** The text a clicked view shows (or its content description), as tracked with the click. */
val View.label: StringOrResource
    get() = StringOrResource(((this as? TextView)?.text ?: contentDescription)?.toString() ?: "")
