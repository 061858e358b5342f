/*
 * Provides ComponentConfigurationDao by resolving AppDatabase from Koin and returning its
 * settingsDao(); the parameters holder is ignored.
 */
package app.di2

import app.dao.ComponentConfigurationDao
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsDaoDefinition : Function2<Scope, ParametersHolder, ComponentConfigurationDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComponentConfigurationDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).settingsDao()
    }
}
