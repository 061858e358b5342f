/*
 * Constructs PririRexFirebaseRepository from four dependencies, each resolved from the Koin scope
 * by its constructor parameter type, and AppModule registers it as the CourseResultsRepository
 * singleton.
 */
package app.di2

import welleno.PririRexFirebaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MultiSourceServiceFactory : (Scope, ParametersHolder) -> PririRexFirebaseRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PririRexFirebaseRepository {
        return PririRexFirebaseRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
