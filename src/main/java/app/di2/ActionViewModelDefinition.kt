/*
 * Builds a MonashSafeButtonViewModel for Koin, injecting the EventTracker resolved from the same
 * scope. Any parameters supplied at resolution time are ignored.
 */
package app.di2

import app.safebutton.MonashSafeButtonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scene.EventTracker

object ActionViewModelDefinition : Function2<Scope, ParametersHolder, MonashSafeButtonViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MonashSafeButtonViewModel {
        return MonashSafeButtonViewModel(p1.get<EventTracker>())
    }
}
