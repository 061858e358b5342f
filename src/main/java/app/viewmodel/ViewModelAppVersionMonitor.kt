/*
 * Logs the user out through the inherited logout whenever the injected AppConfigProvider's boolean
 * stream later emits true; the caller must keep and dispose of the returned Disposable.
 */
package app.viewmodel

import app.config.AppConfigProvider
import app.user.UserSessionManager
import callbacks.ResultListener
import analytics.internal.DisplayFormatHelper.subscribeInBackground
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

interface ViewModelAppVersionMonitor : ViewModelLogout {
    fun observeBreakingChanges(externalCallback: ResultListener): Disposable {
        val appVersion: AppConfigProvider by inject()
        val userSession: UserSessionManager by inject()
        // skip(1L) drops the first emission, so only values arriving after subscribing count, and
        // a false value does nothing.
        return appVersion
            .observeEnabled()
            .skip(1L)
            .subscribeInBackground()
            .subscribe { hasBreakingChanges ->
                if (hasBreakingChanges) {
                    logout(userSession, externalCallback, "breakingChangesObservable")
                }
            }
    }
}
