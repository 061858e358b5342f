/*
 * Supplies Koin with a new CustomTabsSSOSessionProvider on each call, receiving the scope's
 * UserSessionManager. Whether instances are shared depends on how the definition is registered.
 */
package app.di2

import app.tabs.CustomTabsSSOSessionProvider
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomTabsSsoSessionProviderDefinition : Function2<Scope, ParametersHolder, CustomTabsSSOSessionProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CustomTabsSSOSessionProvider {
        return CustomTabsSSOSessionProvider(p1.get<UserSessionManager>())
    }
}
