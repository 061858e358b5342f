/*
 * Wires a LoginViewModel for Koin from five scope dependencies: UserSessionManager,
 * AppConfigProvider, MonashSafeButtonViewModel, FeedbackSender and UrlActionListener, passed
 * positionally.
 */
package app.di2

import app.safebutton.MonashSafeButtonViewModel
import app.config.AppConfigProvider
import app.feedback.FeedbackSender
import app.links.UrlActionListener
import app.login.LoginViewModel
import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MultiDepViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginViewModel {
        val sessionManager = p1.get<UserSessionManager>()
        val configProvider = p1.get<AppConfigProvider>()
        // Resolved as an ordinary dependency, so the login view model gets whatever
        // MonashSafeButtonViewModel the scope's definition yields, for example one built by
        // ActionViewModelDefinition.
        val actionViewModel = p1.get<MonashSafeButtonViewModel>()
        val feedbackSender = p1.get<FeedbackSender>()
        val urlActionListener = p1.get<UrlActionListener>()

        return LoginViewModel(sessionManager, configProvider, actionViewModel, feedbackSender, urlActionListener)
    }
}
