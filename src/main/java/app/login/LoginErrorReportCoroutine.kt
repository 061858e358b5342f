/*
 * Hides the login loading indicator, then passes the error to the presenter's Okta error display.
 */
package app.login

import edu.fendatix.monashmobile.presentation.login.LoginFragment

internal suspend fun LoginErrorReportCoroutine(error: Throwable, fragment: LoginFragment) {
    fragment.createPresenter().hideLoading()
    fragment.createPresenter().handleOktaError(error)
}
