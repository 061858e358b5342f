/*
 * Creates a LinkNavigator from the scope's Callback. Its construction is identical to
 * LinkNavigatorFactoryDefinition, so both build navigators the same way.
 */
package app.di2

import app.callback.Callback
import app.links.LinkNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinkNavigatorViewModelDefinition : Function2<Scope, ParametersHolder, LinkNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LinkNavigator {
        return LinkNavigator(p1.get<Callback>())
    }
}
