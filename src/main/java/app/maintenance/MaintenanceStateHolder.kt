package app.maintenance

import app.config.MaintenanceConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the maintenance state as an observable flow (null until the first configuration arrives).
 */
class MaintenanceStateHolder(
    val stateFlow: MutableStateFlow<MaintenanceConfig?>,
)
