/*
 * Builds a ResultShimViewModel typed to ConnectivityState around a ConnectivityHolder taken from
 * the scope. The explicit type argument on get fixes the lookup to ConnectivityHolder rather than
 * inferring it.
 */
package app.di2

import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object WrapperViewModelFactory : (Scope, ParametersHolder) -> ResultShimViewModel<ConnectivityState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResultShimViewModel<ConnectivityState> {
        return ResultShimViewModel<ConnectivityState>(scope.get<ConnectivityHolder>())
    }
}
