package app.di2

import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yi.d0_2

class SubjectSourceFactory(private val subject: d0_2<ConnectivityState>) :
    (Scope, ParametersHolder) -> ConnectivityHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityHolder {
        return ConnectivityHolder(subject)
    }
}
