package app.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the loading indicator on the main dispatcher.
 */
internal class OnAuthSuccessLaunch(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // Sets loading on Main, undone later by the AuthComplete launches.
        withContext(Dispatchers.Main) { viewModel.loading.value = true }
    }
}
