/*
 * Creates MelvaRixViewModel with its one constructor dependency resolved from the Koin scope by
 * type, and ignores injection parameters.
 */
package app.di2

import melvarix.MelvaRixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WalletViewModelFactory : (Scope, ParametersHolder) -> MelvaRixViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MelvaRixViewModel {
        return MelvaRixViewModel(
            scope.get()
        )
    }
}
