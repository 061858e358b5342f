/*
 * Koin definition that returns the forcedAppUpgrade property of the Callback captured at
 * construction, instead of resolving anything from the scope.
 */
package app.di2

import app.callback.Callback
import app.config.ForcedAppUpgrade
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class ServiceGetterProvider(private val service: Callback) : Lambda<ForcedAppUpgrade>(2), Function2<Scope, ParametersHolder, ForcedAppUpgrade> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForcedAppUpgrade = service.forcedAppUpgrade
}
