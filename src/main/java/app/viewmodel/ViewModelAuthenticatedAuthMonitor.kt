/*
 * Treats a missing auth-state subscription as a lost session: when the parent returns null because
 * the user is not authenticated, it cleans up and restarts at once.
 */
package app.viewmodel

import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface ViewModelAuthenticatedAuthMonitor : ViewModelAuthMonitor {
    override fun startAuthStateObserving(scope: CoroutineScope): Disposable? {
        return super.startAuthStateObserving(scope)
            ?: run {
                scope.launch {
                    onLogoutCleanup()
                    restartApp()
                }
                null
            }
    }
}
