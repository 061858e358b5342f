/*
 * Wraps the captured MutableStateFlow of nullable MaintenanceConfig in a MaintenanceStateHolder,
 * so every holder it creates shares that one flow and sees the same updates.
 */
package app.di2

import app.config.MaintenanceConfig
import app.maintenance.MaintenanceStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.flow.MutableStateFlow

class FlowRepositoryFactory(private val flow: MutableStateFlow<MaintenanceConfig?>) :
    (Scope, ParametersHolder) -> MaintenanceStateHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceStateHolder {
        return MaintenanceStateHolder(flow)
    }
}
