/*
 * Returns the CoroutineScope given at construction on every call, so all consumers receive the
 * same scope instance.
 */
package app.di2

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReturnsSingletonDefinition(private val value: CoroutineScope) : Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoroutineScope {
        return value
    }
}
