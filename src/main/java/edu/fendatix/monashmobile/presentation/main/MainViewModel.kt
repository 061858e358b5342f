package edu.fendatix.monashmobile.presentation.main

import analytics.internal.subscribeOnBackground
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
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
import navigation.IdNavigationAction
import maintenance.FlexibleMaintenanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scene.Tracker

class MainViewModel(
    private val uriResolver: LinkLauncher,
    private val notificationAnalyticsHandler: Tracker,
    private val flexibleMaintenanceViewModel: FlexibleMaintenanceViewModel,
    appConfig: Callback,
    appConfigChangeObserver: Observable<AppConfigChange>,
    private val user: UserSessionManager
) : BaseViewModel(),
    ViewModelAppVersionMonitor,
    ViewModelAuthenticatedAuthMonitor,
    ViewModelLogout,
    DefaultLifecycleObserver {


    private val disposables = CompositeDisposable()
    val appItems = appConfig.getFeatureToggles()

    init {
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(this)

        // Go back to the initial load screen when the user cannot be fetched
        viewModelScope.launch(Dispatchers.IO) {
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

    private val userState = user.observeProfile()

    override fun dispose() {
        disposables.dispose()

        ProcessLifecycleOwner
            .get()
            .lifecycle
            .removeObserver(this)
    }

    sealed class ViewModelFactory: Route.DestinationProvider {
        class DefaultViewModelFactory: ViewModelFactory() {
            override val navigator = IdNavigationAction(0)
        }
    }
}
