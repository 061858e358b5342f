/*
 * Builds a StudentFirebaseRepository for Koin from a Context fixed at construction, plus five
 * dependencies resolved from the scope: ConnectivityHolder, LocaleZoneProvider,
 * UserTimetableEventDatasetDao, RemoteDataSource and UserSessionManager.
 */
package app.di2

import android.content.Context
import app.data.repository.StudentFirebaseRepository
import app.user.UserSessionManager
import connectivity2.ConnectivityHolder
import coroutines.LocaleZoneProvider
import app.dao.UserTimetableEventDatasetDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteDataSource

class CompositeServiceDefinition(private val context: Context) : Function2<Scope, ParametersHolder, StudentFirebaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StudentFirebaseRepository {
        val mobileHubService = p1.get<ConnectivityHolder>()
        val contentLoader = p1.get<LocaleZoneProvider>()
        val logHandler = p1.get<UserTimetableEventDatasetDao>()
        val repository = p1.get<RemoteDataSource>()
        val store = p1.get<UserSessionManager>()

        // Arguments are positional, so this order must match the repository's constructor. The
        // Context comes from the field, not from the scope.
        return StudentFirebaseRepository(context, mobileHubService, contentLoader, logHandler, repository, store)
    }
}
