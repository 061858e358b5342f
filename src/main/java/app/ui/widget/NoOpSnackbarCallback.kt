package app.ui.widget

import com.google.android.material.snackbar.ContentViewCallback

class NoOpSnackbarCallback : ContentViewCallback {

    override fun a() { /* no-op */
    }

    override fun b() { /* no-op */
    }
}
