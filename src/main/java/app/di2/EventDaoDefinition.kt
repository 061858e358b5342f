package app.di2

import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventDaoDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).eventDao()
    }
}
