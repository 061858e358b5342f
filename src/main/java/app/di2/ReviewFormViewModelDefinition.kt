/*
 * Koin definition that creates a fresh ForceUpgradeViewModel on each call; it reads neither the
 * scope nor the parameters.
 */
package app.di2

import app.forceupgrade.ForceUpgradeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewFormViewModelDefinition : Function2<Scope, ParametersHolder, ForceUpgradeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ForceUpgradeViewModel {
        return ForceUpgradeViewModel()
    }
}
