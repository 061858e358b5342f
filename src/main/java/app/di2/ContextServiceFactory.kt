/*
 * Builds an AdminFormsRepository from one scope-resolved dependency, and AppModule registers it as
 * the singleton behind ItemListSource.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.AdminFormsRepository

object ContextServiceFactory : (Scope, ParametersHolder) -> AdminFormsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminFormsRepository {
        return AdminFormsRepository(scope.get())
    }
}
