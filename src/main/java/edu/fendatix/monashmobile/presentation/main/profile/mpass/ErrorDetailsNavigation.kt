/*
 * Wraps navigation as a no-argument function: when called, it asks the fragment's presenter to
 * open details for the stored error, which may be null.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import app.mpass.MPassError

class ErrorDetailsNavigation(
    private val fragment: MPassFragment,
    private val error: MPassError?
) : () -> Unit {
    override fun invoke() {
        fragment
            .createPresenter()
            .navigateToErrorDetails(error)
    }
}
