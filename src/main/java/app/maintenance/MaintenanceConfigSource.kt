/*
 * Declares a suspending lookup of the maintenance configuration, whose result may be null.
 */
package app.maintenance

import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

interface MaintenanceConfigSource {
    suspend fun getMaintenanceConfig(): FlexibleMaintenanceConfig?
}
