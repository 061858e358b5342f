/*
 * Koin definition that hands back the one Callback object captured at construction, so every
 * resolution yields that same instance.
 */
package app.di2

import app.callback.Callback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class SingleServiceHolder(private val service: Callback) : Lambda<Callback>(2), Function2<Scope, ParametersHolder, Callback> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Callback = service
}
