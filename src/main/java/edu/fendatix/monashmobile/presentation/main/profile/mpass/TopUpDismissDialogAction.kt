/*
 * A deferred action that asks the MPassFragment's presenter to dismiss a failed top-up for one
 * error. It passes the confirmation dialog's title, message and button labels from string
 * resources.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import app.mpass.MPassError
import edu.fendatix.monashmobile.R

class TopUpDismissDialogAction(
    private val fragment: MPassFragment,
    private val error: MPassError,
) : () -> Unit {
    override fun invoke() {
        // The strings are read when the action runs, not when it is built, so the fragment must be
        // attached at that time.
        fragment.createPresenter().dismissFailedTopUp(
            error = error,
            title = fragment.getString(R.string.top_up_dismiss_title),
            message = fragment.getString(R.string.top_up_dismiss_message),
            clearLabel = fragment.getString(R.string.top_up_dismiss_clear_label),
            cancelLabel = fragment.getString(R.string.top_up_dismiss_cancel_label),
        )
    }
}
