package app.data.repository

import app.config.MaintenanceConfig
import logging.AppLogger
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import kotlinx.coroutines.flow.MutableSharedFlow

class MaintenanceConfigEmissionCoroutine(
    private val repository: AppUnavailabilityFirebaseRepository,
    private val unavailability: FSAppUnavailability,
) {
    suspend fun emitMaintenanceConfig() {
        AppLogger.info("...firing emissions through maintenanceConfigMutableStateFlowHolder...")
        val maintenanceConfig: MaintenanceConfig =
            unavailability.toDomain().maintenanceConfig
        val flow: MutableSharedFlow<MaintenanceConfig> =
            repository.maintenanceConfigMutableStateFlowHolder.flow
        flow.emit(maintenanceConfig)
    }
}
