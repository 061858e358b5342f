/*
 * Builds a SystemSharedCalendarRepository for Koin from three scope dependencies:
 * LocaleZoneProvider, the Android Context and UserSessionManager.
 */
package app.di2

import android.content.Context
import app.data.repository.SystemSharedCalendarRepository
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SystemCalendarRepositoryDefinition : Function2<Scope, ParametersHolder, SystemSharedCalendarRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SystemSharedCalendarRepository {
        val timeProvider = p1.get<LocaleZoneProvider>()
        val context = p1.get<Context>()
        val store = p1.get<UserSessionManager>()
        // These are passed positionally as time provider, context, then session manager. The order
        // they were resolved in above has no effect on this.
        return SystemSharedCalendarRepository(timeProvider, context, store)
    }
}
