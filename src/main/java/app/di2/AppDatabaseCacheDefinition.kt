/*
 * Resolves the scope's AppDatabase and returns its venueDao() as the BaseDao binding for Koin; the
 * parameters are never read.
 */
package app.di2

import app.dao.BaseDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDatabaseCacheDefinition: (Scope, ParametersHolder) -> BaseDao {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BaseDao {
        return scope.get<AppDatabase>().venueDao()
    }
}
