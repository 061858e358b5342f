/*
 * Pushes a maintenance config from a Firestore model into the repository's state holder.
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed as a coroutine body,
 * for example to launch.
 */
package app.data.repository

import app.config.MaintenanceConfig
import app.logging.AppLogger
import edu.fendatix.monashmobile.data.model.FSAppUnavailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class MaintenanceConfigEmissionCoroutine(
    private val repository: AppUnavailabilityFirebaseRepository,
    private val unavailability: FSAppUnavailability,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitMaintenanceConfig()

    suspend fun emitMaintenanceConfig() {
        AppLogger.info("...firing emissions through maintenanceConfigMutableStateFlowHolder...")
        val maintenanceConfig: MaintenanceConfig =
            unavailability.toDomain().maintenanceConfig
        val flow: MutableStateFlow<MaintenanceConfig?> =
            repository.maintenanceConfigMutableStateFlowHolder.stateFlow
        // MutableStateFlow.emit does not suspend, and emitting a value equal to the current one
        // leaves collectors unnotified.
        flow.emit(maintenanceConfig)
    }
}
