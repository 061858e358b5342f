/*
 * Creates a new ConnectivityHelperImpl on each invoke, passing it the Context resolved from the
 * Koin scope; parameters are ignored.
 */
package app.di2

import android.content.Context
import app.connectivity.ConnectivityHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityHelperFactoryDefinition : Function2<Scope, ParametersHolder, ConnectivityHelperImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectivityHelperImpl {
        return ConnectivityHelperImpl(p1.get(Context::class, null, null))
    }
}
