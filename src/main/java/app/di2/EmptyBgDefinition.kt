/*
 * Koin definition returning a new CurrencyFormatter on each call; the scope and parameters passed
 * in are not used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import support.CurrencyFormatter

object EmptyBgDefinition : Function2<Scope, ParametersHolder, CurrencyFormatter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CurrencyFormatter {
        return CurrencyFormatter()
    }
}
