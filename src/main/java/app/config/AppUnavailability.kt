/*
 * Bundles the maintenance, forced-upgrade and flexible-maintenance configurations into one value.
 */
package app.config

import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

data class AppUnavailability(
    val maintenanceConfig: MaintenanceConfig,
    val forcedUpgradeConfig: ForcedUpgradeConfig,
    val flexibleMaintenanceConfig: FlexibleMaintenanceConfig,
)
