/*
 * Creates an AccountViewModel with the UserSessionManager resolved from the Koin scope on each
 * invoke.
 */
package app.di2

import account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.UserSessionManager

object AccountViewModelDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountViewModel {
        return AccountViewModel(p1.get(UserSessionManager::class, null, null))
    }
}
