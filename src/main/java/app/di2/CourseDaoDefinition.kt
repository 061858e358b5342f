/*
 * Exposes the Marker DAO by resolving AppDatabase from Koin and calling courseDao() on it, so the
 * database definition must be registered.
 */
package app.di2

import app.dao.Marker
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CourseDaoDefinition : Function2<Scope, ParametersHolder, Marker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Marker {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).courseDao()
    }
}
