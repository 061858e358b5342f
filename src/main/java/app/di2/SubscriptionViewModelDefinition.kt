package app.di2

import app.account.SubscriptionViewModel
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider
import app.store.SubscriptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = SubscriptionViewModel(
        scope.get<LocaleZoneProvider>(),
        scope.get<SubscriptionRepository>(),
        scope.get<FeedbackSender>()
    )
}
