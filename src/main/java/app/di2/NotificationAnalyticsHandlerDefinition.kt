/*
 * Returns the notifications.NotificationHandler, imported here under the alias
 * NotificationAnalyticsHandler, that was passed to the constructor; the scope and parameters are
 * unused.
 */
package app.di2

import notifications.NotificationHandler as NotificationAnalyticsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationAnalyticsHandlerDefinition(
    private val notificationAnalyticsHandler: NotificationAnalyticsHandler
) : Function2<Scope, ParametersHolder, NotificationAnalyticsHandler> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): NotificationAnalyticsHandler {
        return notificationAnalyticsHandler
    }
}
