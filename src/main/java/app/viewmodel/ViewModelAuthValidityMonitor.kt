/*
 * Logs the user out when an authenticated session later reports itself inactive, by collecting the
 * injected session-active flow inside the caller's coroutine scope.
 */
package app.viewmodel

import app.user.UserSessionManager
import callbacks.ResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.inject

interface ViewModelAuthValidityMonitor : ViewModelLogout {
    fun startAuthValidityObserving(
        externalCallback: ResultListener,
        scope: CoroutineScope
    ) {
        val userSession: UserSessionManager by inject()
        // Checked once at start: an unauthenticated session is never collected, even if sign-in
        // happens later.
        if (userSession.isAuthenticated()) {
            scope.launch {
                userSession
                    .observeSessionActive()
                    // Skip the current value and react only to later changes.
                    .drop(1)
                    .collect { isSessionActive: Boolean ->
                        if (!isSessionActive && userSession.isAuthenticated()) {
                            AppLogger.instance.info(
                                "OKTAAUTH: ${this.javaClass.simpleName} ${this.hashCode()} on auth invalidated ..."
                            )
                            // The tag passed here reaches the callback when the logout completes.
                            logout(
                                user = userSession,
                                callback = externalCallback,
                                tag = "authValidityObservable"
                            )
                        }
                    }
            }
        }
    }
}
