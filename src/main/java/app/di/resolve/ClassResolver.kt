/*
 * Adapts a Koin lookup into a no-argument function: each invoke resolves clazz from the global
 * container with the stored qualifier and parameters.
 */
package app.di.resolve

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ClassResolver<T : Any>(
    private val clazz: Class<*>,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> T {

    override fun invoke(): T {
        // GlobalContext.get() needs a started Koin application, so calling this too early fails.
        return GlobalContext.get().get(clazz.kotlin, qualifier, parameters)
    }
}
