/*
 * Content callback that runs no content animation when the bar shows or hides.
 */
package app.ui.widget

import com.google.android.material.snackbar.ContentViewCallback

class NoOpSnackbarCallback : ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) { /* no-op */
    }

    override fun animateContentOut(delay: Int, duration: Int) { /* no-op */
    }
}
