/*
 * Koin definition that creates a FeedbackSender from the session manager, locale/zone provider and
 * app config resolved in the calling scope.
 */
package app.di2

import app.config.AppConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feedback.FeedbackSender
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import kotlin.jvm.internal.Lambda

class FeedbackSenderDefinition : Lambda<FeedbackSender>(2), Function2<Scope, ParametersHolder, FeedbackSender> {
    /**
     * Null qualifier and parameters select each type's default, unqualified binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackSender = FeedbackSender(scope.get(UserSessionManager::class, null, null), scope.get(LocaleZoneProvider::class, null, null), scope.get(AppConfigProvider::class, null, null))
    companion object {
        val instance = FeedbackSenderDefinition()
    }
}
