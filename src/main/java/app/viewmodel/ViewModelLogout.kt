package app.viewmodel

import androidx.lifecycle.ViewModel
import app.user.UserSessionManager
import callbacks.ResultListener
import coroutines.launchWithTimeout
import kotlinx.coroutines.Dispatchers

interface ViewModelLogout : ViewModelOnLogout {
    fun logout(
        user: UserSessionManager,
        callback: ResultListener,
        tag: String
    ) {
        // Only ViewModel subclasses may implement this; otherwise the cast throws
        // ClassCastException. user.logout() gets at most 10,000 ms.
        val viewModel = this as ViewModel
        // Runs the logout in the view model's scope; failures go to onLogoutError, completion to the callback.
        viewModel.launchWithTimeout(
            context = Dispatchers.Default,
            timeoutMillis = 10_000L,
            onError = this::onLogoutError,
            onComplete = { callback.onMessage(tag) }
        ) {
            user.logout()
        }
    }
}
