/*
 * Produces an OnboardingViewModel for Koin, injecting only the UserSessionManager resolved from
 * the calling scope. Resolution parameters are not used.
 */
package app.di2

import app.user.UserSessionManager
import onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelDefinition : Function2<Scope, ParametersHolder, OnboardingViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OnboardingViewModel {
        return OnboardingViewModel(p1.get<UserSessionManager>())
    }
}
