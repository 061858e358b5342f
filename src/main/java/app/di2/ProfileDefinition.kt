/*
 * Creates an AppConfigState over the MutableStateFlow of ConnectivityState given at construction.
 * Every AppConfigState it builds receives that same flow instance.
 */
package app.di2

import app.connectivity.AppConfigState
import connectivity2.ConnectivityState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileDefinition(
    private val source: MutableStateFlow<ConnectivityState>
) : Function2<Scope, ParametersHolder, AppConfigState> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppConfigState {
        return AppConfigState(source)
    }
}
