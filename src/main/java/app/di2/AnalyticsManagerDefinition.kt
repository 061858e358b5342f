/*
 * Gives Koin the FirebaseEventTracker passed to the constructor, so every invoke returns that same
 * instance and ignores the scope and parameters.
 */
package app.di2

import app.analytics.FirebaseEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticsManagerDefinition(
    private val analyticsManager: FirebaseEventTracker
) : Function2<Scope, ParametersHolder, FirebaseEventTracker> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FirebaseEventTracker {
        return analyticsManager
    }
}
