/*
 * Builds a MaintenanceViewModel for Koin, passing the scope's Callback binding as its appConfig
 * argument; the parameters are ignored.
 */
package app.di2

import app.callback.Callback
import screen.MaintenanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return MaintenanceViewModel(
            appConfig = scope.get<Callback>()
        )
    }
}
