/*
 * Builds a ResultShimViewModel typed for Any from the scope's ConnectivityHolder, creating a new
 * instance each time the definition runs.
 */
package app.di2

import connectivity2.ConnectivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object ResultShimViewModelDefinition : Function2<Scope, ParametersHolder, ResultShimViewModel<Any>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResultShimViewModel<Any> {
        return ResultShimViewModel(p1.get<ConnectivityHolder>())
    }
}
