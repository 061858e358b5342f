package app.maintenance

import app.config.MaintenanceConfig
import flow.ValueHolder

/**
 * Holds the maintenance state as an observable flow ([ValueHolder]).
 */
class MaintenanceStateHolder(
    val stateFlow: ValueHolder<MaintenanceConfig>,
)
