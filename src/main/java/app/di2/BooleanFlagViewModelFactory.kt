/*
 * Builds TopUpErrorViewModel from two dependencies resolved by type and a Boolean that the caller
 * must pass as the first injection parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mpass.TopUpErrorViewModel

object BooleanFlagViewModelFactory : (Scope, ParametersHolder) -> TopUpErrorViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpErrorViewModel {
        val (shouldShowError: Boolean) = parameters

        return TopUpErrorViewModel(
            scope.get(),
            scope.get(),
            shouldShowError
        )
    }
}
