/*
 * Creates an AnalyticsTracker from the Android Context resolved from the Koin scope, and
 * resolution fails if no Context definition is registered.
 */
package app.di2

import analytics.AnalyticsTracker
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextProviderFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker {
        val context: Context = scope.get()
        return AnalyticsTracker(context)
    }
}
