/*
 * Creates a ConnectivityStateFlowFactory from the scope's Context plus two further dependencies
 * resolved by parameter type, building a new one on each call and ignoring injection parameters.
 */
package app.di2

import android.content.Context
import app.connectivity.ConnectivityStateFlowFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextRepositoryFactory : (Scope, ParametersHolder) -> ConnectivityStateFlowFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityStateFlowFactory {
        val context: Context = scope.get()
        return ConnectivityStateFlowFactory(
            context,
            scope.get(),
            scope.get()
        )
    }
}
