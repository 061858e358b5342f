/*
 * Creates a ClipboardProvider from the Android Context registered in the Koin scope. The
 * parameters argument is not consulted.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import clipboard.ClipboardProvider

object ContextHelperDefinition : Function2<Scope, ParametersHolder, ClipboardProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClipboardProvider {
        val context = scope.get<Context>()
        return ClipboardProvider(context)
    }
}
