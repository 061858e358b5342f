/*
 * Shared logout hooks that act only when the implementer is a BaseViewModel; otherwise dismissing,
 * error handling and navigation are silently skipped.
 */
package app.viewmodel

import app.navigation.Route
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presentation.base.BaseViewModel
import presentation.base.DisplayAction
import repository.SyncStatusSource

interface ViewModelOnLogout : KoinComponent {
    suspend fun onLogoutCleanup() {
        AppLogger.instance.debug("onLogoutCleanup...")
        // fetchStatus runs before the dismiss, and the sync source is resolved from Koin on each
        // call.
        inject<SyncStatusSource>().value.fetchStatus()
        (this as? BaseViewModel)?.display(DisplayAction.DismissAction)
    }

    fun onLogoutError(error: Throwable) {
        (this as? BaseViewModel)?.handleError(error)
    }

    fun restartApp() {
        AppLogger.instance.debug("Restarting app")
        (this as? BaseViewModel)?.navigateTo(
            Route.Screen.FullScreen.SplashScreen()
        )
    }
}
