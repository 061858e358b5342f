/*
 * Provides DataManagementDao by resolving AppDatabase from the Koin scope and returning its
 * syncStateDao().
 */
package app.di2

import app.dao.DataManagementDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncStateDaoDefinition : Function2<Scope, ParametersHolder, DataManagementDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DataManagementDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).syncStateDao()
    }
}
