/*
 * Koin definition that creates a fresh BackgroundTaskRunner each time it is invoked; the scope and
 * parameters go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import support.BackgroundTaskRunner

object BackgroundTaskRunnerDefinition : Function2<Scope, ParametersHolder, BackgroundTaskRunner> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BackgroundTaskRunner {
        return BackgroundTaskRunner()
    }
}
