/*
 * Builds a NavigationHostViewModel from the scope's TimetableViewModel and UserSessionManager, so
 * that view model must itself be resolvable from the same scope.
 */
package app.di2

import app.user.UserSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.TimetableViewModel

object ProfileViewModelDefinition: (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = NavigationHostViewModel(
        scope.get<TimetableViewModel>(),
        scope.get<UserSessionManager>()
    )
}
