/*
 * Switches to the main dispatcher before running the login error report, because that report
 * updates the presenter's LiveData and UI state.
 */
package app.login

import edu.fendatix.monashmobile.presentation.login.LoginFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginErrorCoroutine(error: Throwable, fragment: LoginFragment) {
    withContext(Dispatchers.Main) {
        LoginErrorReportCoroutine(error, fragment)
    }
}
