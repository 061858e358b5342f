/*
 * Creates a ContextBoundStore from the Android Context resolved from the Koin scope, so a Context
 * must be registered there before this runs.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.ContextBoundStore

object ContextBoundFactory : (Scope, ParametersHolder) -> ContextBoundStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextBoundStore {
        val context: Context = scope.get()
        return ContextBoundStore(context)
    }
}
