/*
 * Resolves the scope's AppDatabase and hands its pageCacheDao() to Koin as the PririRexCache
 * binding; the supplied parameters are never read.
 */
package app.di2

import app.dao.PririRexCache
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDatabaseRepositoryDefinition: (Scope, ParametersHolder) -> PririRexCache {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PririRexCache {
        return scope.get<AppDatabase>().pageCacheDao()
    }
}
