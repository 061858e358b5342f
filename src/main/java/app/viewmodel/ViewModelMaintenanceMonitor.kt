/*
 * Sends the user to MaintenanceActivity once planned maintenance is reported, by collecting the
 * injected MaintenanceStateHolder's state flow; the suspend call stays suspended for as long as
 * that collection runs, so callers launch it in a coroutine they can cancel.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import app.maintenance.MaintenanceStateHolder
import edu.fendatix.monashmobile.presentation.maintenance.MaintenanceActivity
import java.lang.ref.WeakReference
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

interface ViewModelMaintenanceMonitor : KoinComponent {
    suspend fun startMaintenanceModeMonitoring(activity: Activity) {
        AppLogger.instance.debug("startMaintenanceModeMonitoring...")
        // Only a weak reference is kept, so the long-running collection does not hold the activity
        // alive; if it is gone, the maintenance signal is ignored.
        val activityRef = WeakReference<Activity>(activity)
        val maintenanceStateHolder by inject<MaintenanceStateHolder>()
        maintenanceStateHolder
            .stateFlow
            .collect { maintenanceConfig ->
                AppLogger.instance.debug("...collected change in MaintenanceConfig: plannedMaintenance: ${maintenanceConfig?.plannedMaintenance}...")
                // A null config or a false plannedMaintenance does nothing.
                maintenanceConfig?.let { config ->
                    if (config.plannedMaintenance) {
                        activityRef.get()?.let { activity ->
                            val intent =
                                Intent(activity.applicationContext, MaintenanceActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                }
            }
    }
}
