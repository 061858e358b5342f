/*
 * Provides UserTimetableEventDatasetDao by resolving AppDatabase from the Koin scope and returning
 * its timetableDao(); injection parameters are ignored.
 */
package app.di2

import app.dao.UserTimetableEventDatasetDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimetableDaoDefinition : Function2<Scope, ParametersHolder, UserTimetableEventDatasetDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserTimetableEventDatasetDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).timetableDao()
    }
}
