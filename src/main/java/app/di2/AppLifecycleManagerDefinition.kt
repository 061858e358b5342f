/*
 * Constructs AppLifecycleManager from six dependencies resolved out of the Koin scope: Context,
 * Callback, EventTracker, UserSessionManager, StateFlowHolder and ConnectivityStateFlowFactory.
 */
package app.di2

import android.content.Context
import app.callback.Callback
import app.connectivity.ConnectivityStateFlowFactory
import edu.fendatix.monashmobile.app.AppLifecycleManager
import notifications.StateFlowHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scene.EventTracker
import app.user.UserSessionManager

/**
 * Koin definition for AppLifecycleManager.
 */
object AppLifecycleManagerDefinition : Function2<Scope, ParametersHolder, AppLifecycleManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppLifecycleManager {
        // Arguments are bound by name, and the resolved type often differs from the parameter
        // label (Callback goes to appConfig, EventTracker to analyticsManager), so check both when
        // changing either side.
        return AppLifecycleManager(
            context = p1.get(Context::class, null, null),
            appConfig = p1.get(Callback::class, null, null),
            analyticsManager = p1.get(EventTracker::class, null, null),
            user = p1.get(UserSessionManager::class, null, null),
            userPresenceMutableStateFlowHolder = p1.get(StateFlowHolder::class, null, null),
            connectivityMonitorAppServiceManager = p1.get(ConnectivityStateFlowFactory::class, null, null)
        )
    }
}
