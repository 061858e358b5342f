/*
 * Builds TopUpMPassViewModel2 from six scope-resolved dependencies. The fifth is looked up by a
 * named qualifier, which must match the name used where that dependency is registered, and the
 * rest resolve by type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.mpass.TopUpMPassViewModel2

object PaymentViewModelFactory : (Scope, ParametersHolder) -> TopUpMPassViewModel2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpMPassViewModel2 {
        return TopUpMPassViewModel2(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(named("PAYMENT_CLIENT_TOKEN_FETCH_RESULT_SHIM")),
            scope.get()
        )
    }
}
