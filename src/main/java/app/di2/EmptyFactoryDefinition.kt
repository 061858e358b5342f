/*
 * Koin definition that builds a CustomTabsSessionHolder with no dependencies, ignoring both the
 * scope and any parameters.
 */
package app.di2

import app.tabs.CustomTabsSessionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyFactoryDefinition : Function2<Scope, ParametersHolder, CustomTabsSessionHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CustomTabsSessionHolder {
        return CustomTabsSessionHolder()
    }
}
