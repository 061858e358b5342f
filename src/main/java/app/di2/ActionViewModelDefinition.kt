package app.di2

import actions.ActionViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scene.EventTracker

object ActionViewModelDefinition : Function2<Scope, ParametersHolder, ActionViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActionViewModel {
        return ActionViewModel(p1.get<EventTracker>())
    }
}
