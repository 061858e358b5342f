/*
 * Supplies Koin with an ActionModel built around the scope's FlowDataSource. If no FlowDataSource
 * definition exists, get throws.
 */
package app.di2

import safety.ActionModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FlowDataSource

object ActionModelDefinition : Function2<Scope, ParametersHolder, ActionModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActionModel {
        return ActionModel(p1.get<FlowDataSource>())
    }
}
