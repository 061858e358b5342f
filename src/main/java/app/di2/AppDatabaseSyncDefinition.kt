/*
 * Resolves the scope's AppDatabase and hands its userDao() to Koin as the SmartNoticesDatasetDao
 * binding; the supplied parameters are never read here.
 */
package app.di2

import app.dao.SmartNoticesDatasetDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDatabaseSyncDefinition: (Scope, ParametersHolder) -> SmartNoticesDatasetDao {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmartNoticesDatasetDao {
        return scope.get<AppDatabase>().userDao()
    }
}
