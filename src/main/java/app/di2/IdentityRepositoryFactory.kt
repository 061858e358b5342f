/*
 * Creates AppUnavailabilityFirebaseRepository from one scope-resolved dependency, and AppModule
 * uses it as the singleton definition for SingleItemSource.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.AppUnavailabilityFirebaseRepository

object IdentityRepositoryFactory : (Scope, ParametersHolder) -> AppUnavailabilityFirebaseRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppUnavailabilityFirebaseRepository {
        return AppUnavailabilityFirebaseRepository(scope.get())
    }
}
