/*
 * Deferred snackbar display, run once the anchor view is laid out: it anchors to the view only if
 * that view is visible, otherwise it shows unanchored.
 */
package app.ui

import android.view.View
import app.ui.widget.CustomSnackbar as AppSnackbar

class SnackbarDismissAction(
    private val view: View,
    private val snackbar: AppSnackbar
) : () -> Unit {

    override fun invoke() {
        if (view.visibility == View.VISIBLE) {
            snackbar.setAnchorView(view)
            snackbar.show()
        } else {
            snackbar.show()
        }
    }
}
