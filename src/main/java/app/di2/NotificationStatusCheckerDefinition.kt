/*
 * Creates a NotificationStatusChecker around the Context resolved from the Koin scope each time
 * the definition runs.
 */
package app.di2

import android.content.Context
import notifications.NotificationStatusChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationStatusCheckerDefinition : Function2<Scope, ParametersHolder, NotificationStatusChecker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationStatusChecker {
        return NotificationStatusChecker(p1.get(Context::class, null, null))
    }
}
