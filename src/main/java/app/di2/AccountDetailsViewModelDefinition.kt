/*
 * Koin definition that builds an AccountDetailsViewModel from the scope's UserSessionManager and
 * Callback, passed positionally in that order. Parameters given at resolution time are not read.
 */
package app.di2

import accountdetails.AccountDetailsViewModel
import app.callback.Callback
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountDetailsViewModelDefinition : Function2<Scope, ParametersHolder, AccountDetailsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountDetailsViewModel {
        val configLoader = p1.get<UserSessionManager>()
        val host = p1.get<Callback>()
        return AccountDetailsViewModel(configLoader, host)
    }
}
