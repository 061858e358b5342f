/*
 * Creates an InitialLoadViewModel with the UserSessionManager resolved from the Koin scope; no
 * injection parameters are read.
 */
package app.di2

import app.login.InitialLoadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.UserSessionManager

object InitialLoadViewModelDefinition : Function2<Scope, ParametersHolder, InitialLoadViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): InitialLoadViewModel {
        return InitialLoadViewModel(p1.get(UserSessionManager::class, null, null))
    }
}
