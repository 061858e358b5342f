/*
 * Builds a LoginErrorHandler from the scope's LocaleZoneProvider, Callback and FeedbackSender,
 * passed positionally, so their order must match the constructor's parameters.
 */
package app.di2

import app.callback.Callback
import app.login.LoginErrorHandler
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LoginErrorHandler(
        scope.get<LocaleZoneProvider>(),
        scope.get<Callback>(),
        scope.get<FeedbackSender>()
    )
}
