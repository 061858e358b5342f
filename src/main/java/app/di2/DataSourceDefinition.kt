/*
 * Wraps the scope's ComponentConfigurationDao in a new AndroidComponentConfigurationRepository for
 * Koin, returned under that concrete type.
 */
package app.di2

import app.data.repository.AndroidComponentConfigurationRepository
import app.dao.ComponentConfigurationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataSourceDefinition: (Scope, ParametersHolder) -> AndroidComponentConfigurationRepository {

    override fun invoke(p1: Scope, p2: ParametersHolder): AndroidComponentConfigurationRepository {
        // Resolved first, so a missing DAO binding fails before any repository is constructed.
        val componentConfigurationDao = p1.get<ComponentConfigurationDao>()
        return AndroidComponentConfigurationRepository(componentConfigurationDao)
    }
}
