/*
 * Koin definition returning a new FirestoreFaqDataSource on each call; it takes nothing from the
 * scope or the parameters.
 */
package app.di2

import faq.FirestoreFaqDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FaqDataSourceDefinition : Function2<Scope, ParametersHolder, FirestoreFaqDataSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirestoreFaqDataSource {
        return FirestoreFaqDataSource()
    }
}
