/*
 * Creates a ResultShimViewModel of Any around the scope's ConnectivityHolder. Construction matches
 * ResultShimViewModelDefinition, so both build the view model the same way.
 */
package app.di2

import connectivity2.ConnectivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.common.model.ResultShimViewModel

object ViewModelWrapperDefinition : Function2<Scope, ParametersHolder, ResultShimViewModel<Any>> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResultShimViewModel<Any> {
        val connectivityObserver = scope.get<ConnectivityHolder>()
        return ResultShimViewModel(connectivityObserver)
    }
}
