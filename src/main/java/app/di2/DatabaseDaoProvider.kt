/*
 * Koin definition function that resolves the AppDatabase from the scope and returns its
 * bookmarkDao() as the PririRexDao binding, keeping no state between calls.
 */
package app.di2

import app.dao.PririRexDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseDaoProvider : (Scope, ParametersHolder) -> PririRexDao {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): PririRexDao {
        return scope.get<AppDatabase>().bookmarkDao()
    }

    companion object {
        val instance = DatabaseDaoProvider()
    }
}
