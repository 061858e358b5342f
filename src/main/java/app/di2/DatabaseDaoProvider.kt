package app.di2

import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseDaoProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): Any {
        return scope.get<AppDatabase>().bookmarkDao()
    }

    companion object {
        val instance = DatabaseDaoProvider()
    }
}
