package app.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hides the loading indicator on the main dispatcher after an authentication error.
 */
internal class AuthCompleteLaunch(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // Callers launch this on Dispatchers.Default, so the hide is moved back to Main.
        withContext(Dispatchers.Main) { viewModel.hideLoading() }
    }
}
