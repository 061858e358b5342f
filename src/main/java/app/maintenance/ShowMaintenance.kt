package app.maintenance

import app.navigation.Route
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig

/** Shows the details of an announced maintenance window. */
class ShowMaintenance(val config: FlexibleMaintenanceConfig) : Route
