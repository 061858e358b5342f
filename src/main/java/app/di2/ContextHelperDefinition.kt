package app.di2

import android.content.Context
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import support.ContextHelper

object ContextHelperDefinition : Function2<Scope, ParametersHolder, ContextHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContextHelper {
        val context = scope.get<Context>()
        return ContextHelper(context)
    }
}
