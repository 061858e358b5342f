/*
 * Returns a fresh EmptyService on each call, ignoring both the scope and the parameters.
 */
package app.di2

import app.service.EmptyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyServiceDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any = EmptyService()
}
