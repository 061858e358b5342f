/*
 * Returns a new BaseViewModel with no dependencies on each invoke, ignoring both the scope and the
 * parameters.
 */
package app.di2

import presentation.base.BaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Empty view model definition.
 */
object EmptyViewModelDefinition2 : Function2<Scope, ParametersHolder, BaseViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BaseViewModel {
        return BaseViewModel()
    }
}
