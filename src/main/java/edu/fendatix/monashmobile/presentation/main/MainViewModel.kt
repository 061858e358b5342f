/*
 * Backs the main screen: on creation it registers with the process lifecycle, fetches the
 * signed-in user off the main thread and subscribes to app config changes. A failed user fetch
 * navigates to the initial load screen, and a config change that disables any feature reloads the
 * main screen. The subscription and the lifecycle registration are both undone in onCleared.
 */
package edu.fendatix.monashmobile.presentation.main

import analytics.internal.subscribeOnBackground
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.callback.Callback
import app.config.AppConfigChange
import app.display.LinkLauncher
import app.navigation.Route
import app.user.UserSessionManager
import app.viewmodel.ViewModelAppVersionMonitor
import app.viewmodel.ViewModelAuthenticatedAuthMonitor
import app.viewmodel.ViewModelLogout
import presentation.base.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.maintenance.FlexibleMaintenanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scene.Tracker

class MainViewModel(
    val uriResolver: LinkLauncher,
    val notificationAnalyticsHandler: Tracker,
    val flexibleMaintenanceViewModel: FlexibleMaintenanceViewModel,
    appConfig: Callback,
    appConfigChangeObserver: Observable<AppConfigChange>,
    val user: UserSessionManager
) : BaseViewModel(),
    ViewModelAppVersionMonitor,
    ViewModelAuthenticatedAuthMonitor,
    ViewModelLogout,
    DefaultLifecycleObserver {


    /**
     * Holds the config-change subscription so onCleared can end it; without disposal the handler
     * could still navigate after the view model is gone.
     */
    private val disposables = CompositeDisposable()
    val appItems = appConfig.featureToggles

    init {
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(this)

        // Go back to the initial load screen when the user cannot be fetched
        viewModelScope.launch(Dispatchers.IO) {
            // Only a false result navigates, so a successful fetch leaves the current screen in
            // place.
            if(!user.fetchUser()) {
                navigateTo(Route.Screen.InitialLoadScreen())
            }
        }

        disposables.add(
            appConfigChangeObserver
                .subscribeOnBackground()
                .subscribe(::handleAppConfigChanges)
        )
    }

    val userState = user.observeProfile()

    // A feature turned off while the main screen shows: the main screen starts again without it.
    private fun handleAppConfigChanges(change: AppConfigChange) {
        if (change.disabledFeatures.isNotEmpty()) {
            navigateTo(Route.Screen.MainScreen(animate = false))
        }
    }

    override fun onCleared() {
        // Disposing stops further config changes from reaching handleAppConfigChanges, and
        // removing the observer undoes the addObserver call made in init.
        disposables.dispose()

        ProcessLifecycleOwner
            .get()
            .lifecycle
            .removeObserver(this)
    }

    sealed class ViewModelFactory: Route.DestinationProvider {
        class DefaultViewModelFactory: ViewModelFactory() {
            override val navigator = ActionOnlyNavDirections(0)
        }
    }
}
