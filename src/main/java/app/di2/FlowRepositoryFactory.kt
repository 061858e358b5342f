package app.di2

import app.config.MaintenanceConfig
import app.maintenance.MaintenanceStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yi.d0_2

class FlowRepositoryFactory(private val flow: d0_2<MaintenanceConfig>) :
    (Scope, ParametersHolder) -> MaintenanceStateHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceStateHolder {
        return MaintenanceStateHolder(flow)
    }
}
