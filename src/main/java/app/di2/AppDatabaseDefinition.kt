/*
 * Builds the Room AppDatabase named "app-database" from the Application resolved in the Koin
 * scope, with destructive fallback when no migration path exists.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDatabaseDefinition : Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppDatabase {
        // Any failure while resolving Application is rethrown as MissingAndroidContextException,
        // so a missing androidContext() setup shows that message instead of the original
        // exception.
        val application = try {
            p1.get<Application>(Application::class, null, null)
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }

        val builder = Room.databaseBuilder(application, AppDatabase::class.java, "app-database")
        // Recreate the database instead of failing when no migration path exists
        builder.fallbackToDestructiveMigration()
        return builder.build()
    }
}
