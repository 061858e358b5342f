/*
 * Creates a SecurityInfoFirebaseRepository from the Context and the Callback resolved in the Koin
 * scope, passed in that order. The parameters holder is ignored.
 */
package app.di2

import android.content.Context
import app.callback.Callback
import app.data.repository.SecurityInfoFirebaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecurityInfoRepositoryDefinition : Function2<Scope, ParametersHolder, SecurityInfoFirebaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SecurityInfoFirebaseRepository {
        return SecurityInfoFirebaseRepository(p1.get<Context>(), p1.get<Callback>())
    }
}
