/*
 * Builds a new ResultShimViewModel<Any> wired to the scope's ConnectivityHolder; the declared
 * result is Any, so nothing here fixes its bound type.
 */
package app.di2

import connectivity2.ConnectivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object ChannelListViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ResultShimViewModel<Any>(scope.get<ConnectivityHolder>())
    }
}
