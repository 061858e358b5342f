/*
 * Returns a newly constructed SharedComponent on every invoke, taking nothing from the Koin scope
 * or parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shared.SharedComponent

object SharedComponentDefinition : Function2<Scope, ParametersHolder, SharedComponent> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedComponent {
        return SharedComponent()
    }
}
