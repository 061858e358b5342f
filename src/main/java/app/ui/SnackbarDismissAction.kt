package app.ui

import android.view.View
import app.ui.widget.AppSnackbar

class SnackbarDismissAction(
    private val view: View,
    private val snackbar: AppSnackbar
) : () -> Unit {

    override fun invoke() {
        if (view.visibility == View.VISIBLE) {
            snackbar.j(view)
            snackbar.l()
        } else {
            snackbar.l()
        }
    }
}
