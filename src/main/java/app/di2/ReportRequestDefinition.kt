/*
 * Koin definition that builds a ReportRequest from the same three dependencies, in the same order,
 * as the FeedbackSender definition.
 */
package app.di2

import app.config.AppConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feedback.ReportRequest
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import kotlin.jvm.internal.Lambda

class ReportRequestDefinition : Lambda<ReportRequest>(2), Function2<Scope, ParametersHolder, ReportRequest> {
    /**
     * Each dependency comes from the default unqualified binding; passed parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportRequest = ReportRequest(scope.get(UserSessionManager::class, null, null), scope.get(LocaleZoneProvider::class, null, null), scope.get(AppConfigProvider::class, null, null))
    companion object {
        val instance = ReportRequestDefinition()
    }
}
