/*
 * Creates BrareNexViewModel from three dependencies, each resolved from the Koin scope by its
 * constructor parameter type, and ignores injection parameters.
 */
package app.di2

import app.brarenex.BrareNexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TripleViewModelFactory : (Scope, ParametersHolder) -> BrareNexViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrareNexViewModel {
        return BrareNexViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
