/*
 * Wraps the flow captured at construction in a new MaintenanceFlowHolder on each call, so all
 * holders it produces share that single source of MaintenanceConfig values.
 */
package app.di2

import app.config.MaintenanceConfig
import maintenanceflow.MaintenanceFlowHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yi.d0_2

class FlowSourceFactory(private val flow: d0_2<MaintenanceConfig>) :
    (Scope, ParametersHolder) -> MaintenanceFlowHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceFlowHolder {
        return MaintenanceFlowHolder(flow)
    }
}
