/*
 * Wraps the captured MutableStateFlow of ConnectivityState in a new ConnectivityHolder on each
 * call, so all holders share one flow and observe the same connectivity value.
 */
package app.di2

import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.flow.MutableStateFlow

class SubjectSourceFactory(private val subject: MutableStateFlow<ConnectivityState>) :
    (Scope, ParametersHolder) -> ConnectivityHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityHolder {
        return ConnectivityHolder(subject)
    }
}
