/*
 * Koin definition that returns a new LocaleZoneProvider on each call, taking nothing from the
 * scope or the parameters.
 */
package app.di2

import coroutines.LocaleZoneProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocaleZoneProviderDefinition : Function2<Scope, ParametersHolder, LocaleZoneProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocaleZoneProvider {
        return LocaleZoneProvider()
    }
}
