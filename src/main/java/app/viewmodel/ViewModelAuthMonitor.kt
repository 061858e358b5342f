/*
 * Bundles the logout, validity and app-version monitors and adds an auth-state watcher that reacts
 * to later auth-state emissions by cleaning up and restarting the app.
 */
package app.viewmodel

import app.user.UserSessionManager
import analytics.internal.DisplayFormatHelper.subscribeInBackground
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

interface ViewModelAuthMonitor : ViewModelOnLogout, ViewModelAuthValidityMonitor, ViewModelAppVersionMonitor {
    fun startAuthStateObserving(scope: CoroutineScope): Disposable? {
        val userSession: UserSessionManager by inject()
        // An unauthenticated session gets no subscription and null; otherwise every emission after
        // the skipped first, whatever its value, runs cleanup before the restart.
        return if (userSession.isAuthenticated()) {
            userSession
                .observeAuthState()
                .skip(1L)
                .subscribeInBackground()
                .subscribe {
                    scope.launch {
                        onLogoutCleanup()
                        restartApp()
                    }
                }
        } else null
    }
}
