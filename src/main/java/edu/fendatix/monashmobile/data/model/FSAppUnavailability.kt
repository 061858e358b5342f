package edu.fendatix.monashmobile.data.model

import androidx.annotation.Keep
import app.config.AppUnavailability
import maintenance.FSFlexibleMaintenanceConfig

/**
 * All parameters have defaults, so a no-argument constructor exists for reflective mapping.
 */
@Keep
class FSAppUnavailability(
    val maintenanceConfig: FSMaintenanceConfig = FSMaintenanceConfig(),
    val forceUpgradeConfig: FSForcedUpgradeConfig = FSForcedUpgradeConfig(),
    val flexibleMaintenanceConfig: FSFlexibleMaintenanceConfig = FSFlexibleMaintenanceConfig()
) {
    fun toDomain() = AppUnavailability(
        maintenanceConfig = maintenanceConfig.toDomain(),
        forcedUpgradeConfig = forceUpgradeConfig.toDomain(),
        flexibleMaintenanceConfig = flexibleMaintenanceConfig.toDomain()
    )
}
