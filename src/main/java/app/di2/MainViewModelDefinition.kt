/*
 * Assembles a MainViewModel for Koin from six dependencies resolved in the scope, including a
 * FlexibleMaintenanceViewModel and a qualified Observable of AppConfigChange.
 */
package app.di2

import app.callback.Callback
import app.display.LinkLauncher
import app.user.UserSessionManager
import edu.fendatix.monashmobile.presentation.main.MainViewModel
import io.reactivex.rxjava3.core.Observable
import app.config.AppConfigChange
import app.maintenance.FlexibleMaintenanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import scene.Tracker

object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainViewModel {
        val displayManager = p1.get<LinkLauncher>()
        val bootstrapAnalyticsHelper = p1.get<Tracker>()
        val maintenanceViewModel = p1.get<FlexibleMaintenanceViewModel>()
        val host = p1.get<Callback>()
        // The APP_CONFIG_CHANGE_OBSERVER qualifier, not the AppConfigChange type argument, picks
        // this Observable, because generic arguments are erased at runtime.
        val appConfigStateProvider = p1.get<Observable<AppConfigChange>>(named("APP_CONFIG_CHANGE_OBSERVER"))
        val authManager = p1.get<UserSessionManager>()

        // All six arguments are positional, so this order must match MainViewModel's constructor.
        return MainViewModel(
            displayManager,
            bootstrapAnalyticsHelper,
            maintenanceViewModel,
            host,
            appConfigStateProvider,
            authManager
        )
    }
}
