/*
 * Builds a new ResultShimViewModel<Any> over the scope's ConnectivityHolder, the same construction
 * ChannelListViewModelDefinition performs; params are ignored.
 */
package app.di2

import connectivity2.ConnectivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object ChannelViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ResultShimViewModel<Any>(scope.get<ConnectivityHolder>())
    }
}
