/*
 * Constructs AnnouncementsListViewModel from two Koin-resolved dependencies, binding
 * TimetableRepository to studentRepository and AppConfigProvider to appVersion, so each parameter
 * name differs from the type it receives.
 */
package app.di2

import announcements.AnnouncementsListViewModel
import app.config.AppConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.TimetableRepository

/**
 * View model with two dependencies.
 */
object TwoDependencyViewModelDefinition : Function2<Scope, ParametersHolder, AnnouncementsListViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnnouncementsListViewModel {
        return AnnouncementsListViewModel(
            studentRepository = p1.get(TimetableRepository::class, null, null),
            appVersion = p1.get(AppConfigProvider::class, null, null)
        )
    }
}
