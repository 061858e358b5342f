/*
 * Koin definition that assembles a SplashViewModel from the session manager, a single-item source,
 * app config and a connectivity monitor, all resolved in the calling scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.AppConfigProvider
import connectivity2.ConnectivityMonitor
import app.user.UserSessionManager
import repository.SingleItemSource
import splash.SplashViewModel
import kotlin.jvm.internal.Lambda

class SplashViewModelDefinition : Lambda<SplashViewModel>(2), Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Order matches the constructor's parameters; any missing unqualified binding makes Koin
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel = SplashViewModel(scope.get(UserSessionManager::class, null, null), scope.get(SingleItemSource::class, null, null), scope.get(AppConfigProvider::class, null, null), scope.get(ConnectivityMonitor::class, null, null))
    companion object {
        val instance = SplashViewModelDefinition()
    }
}
