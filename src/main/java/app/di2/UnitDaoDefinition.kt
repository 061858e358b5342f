/*
 * Provides UserTimetableEventDao by resolving AppDatabase from the Koin scope and returning its
 * unitDao().
 */
package app.di2

import app.dao.UserTimetableEventDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnitDaoDefinition : Function2<Scope, ParametersHolder, UserTimetableEventDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserTimetableEventDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).unitDao()
    }
}
