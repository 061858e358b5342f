/*
 * Supplies SmartNoticeDao through the eventDao() accessor of the AppDatabase resolved in the Koin
 * scope, fetching it again on each invoke.
 */
package app.di2

import app.dao.SmartNoticeDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventDaoDefinition : Function2<Scope, ParametersHolder, SmartNoticeDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SmartNoticeDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).eventDao()
    }
}
