package app.viewmodel

import app.user.UserSessionManager
import analytics.internal.DisplayFormatHelper
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

interface ViewModelAuthMonitor : ViewModelOnLogout, ViewModelAuthValidityMonitor, ViewModelAppVersionMonitor {
    fun startAuthStateObserving(scope: CoroutineScope): Disposable? {
        val userSession: UserSessionManager by inject()
        return if (userSession.isAuthenticated()) {
            DisplayFormatHelper.subscribeInBackground(userSession
                .observeAuthState()
                .skip(1L))
                .subscribe {
                    scope.launch {
                        onLogoutCleanup()
                        restartApp()
                    }
                }
        } else null
    }
}
