/*
 * Finishes login from the tokens returned by authentication. Null tokens hide the loading
 * indicator in a separate coroutine and show an error message on the main dispatcher. Otherwise
 * the tokens are exchanged for a user name, the profile and remaining user data are refreshed, and
 * OnboardingRouter decides where to navigate.
 */
package app.login

import app.getViewModelScope
import app.user.UserSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AuthTokenProcessing(
    private val tokens: UserSessionManager.LoginTokens?,
    private val viewModel: LoginViewModel,
) {
    suspend fun run() {
        if (tokens == null) {
            app.logging.AppLogger.log("...tokens were null...")
            val vmScope = getViewModelScope(viewModel)
            vmScope.launch(vmScope.coroutineContext + Dispatchers.Default) {
                AuthCompleteMainLaunch(viewModel).run()
            }
            withContext(Dispatchers.Main) {
                AuthErrorNotice(viewModel).run()
            }
        } else {
            val userName = viewModel.user.exchangeTokens(tokens)

            app.logging.AppLogger.log("...post-login processing...")
            viewModel.user.refreshProfile()

            viewModel.user.refreshAll()

            withContext(Dispatchers.Main) {
                OnboardingRouter(viewModel, userName).run()
            }
        }
    }
}
