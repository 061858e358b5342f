/*
 * Returns the FirebaseAnalytics instance given at construction on every invoke, letting Koin share
 * one already created analytics object.
 */
package app.di2

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FirebaseAnalyticsDefinition(
    private val firebaseAnalytics: FirebaseAnalytics
) : Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FirebaseAnalytics {
        return firebaseAnalytics
    }
}
