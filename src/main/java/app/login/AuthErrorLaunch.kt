/*
 * Handles a failed authentication on the main dispatcher by logging the error, launching a
 * coroutine that hides the loading indicator, and passing the error to the view model.
 */
package app.login

import app.getViewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AuthErrorLaunch(
    private val error: Throwable,
    private val viewModel: LoginViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            app.logging.AppLogger.log("...onAuthResponse error: %s", error)
            val vmScope = getViewModelScope(viewModel)
            // This coroutine is not awaited, so the indicator may be hidden after handleOktaError
            // has run.
            vmScope.launch(vmScope.coroutineContext + Dispatchers.Default) {
                AuthCompleteLaunch(viewModel).run()
            }
            viewModel.handleOktaError(error)
        }
    }
}
