/*
 * Resolves the scope's AppDatabase and hands its notificationDao() to Koin as the DatasetMetaDao
 * binding; the supplied parameters are never read here.
 */
package app.di2

import app.dao.DatasetMetaDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDatabaseServiceDefinition: (Scope, ParametersHolder) -> DatasetMetaDao {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatasetMetaDao {
        return scope.get<AppDatabase>().notificationDao()
    }
}
