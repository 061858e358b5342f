/*
 * Returns a new GoogleCalendarIntroViewModel on each call, needing nothing from the scope or the
 * parameters.
 */
package app.di2

import zenvedex.GoogleCalendarIntroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = GoogleCalendarIntroViewModel()
}
