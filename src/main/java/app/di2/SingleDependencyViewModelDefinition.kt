/*
 * Builds an AnnouncementDetailViewModel whose studentRepository argument receives the
 * TimetableRepository resolved from Koin; the parameter name and the resolved type differ, so keep
 * both in step.
 */
package app.di2

import announcements.AnnouncementDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.TimetableRepository

/**
 * View model with a single dependency.
 */
object SingleDependencyViewModelDefinition : Function2<Scope, ParametersHolder, AnnouncementDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnnouncementDetailViewModel {
        return AnnouncementDetailViewModel(
            studentRepository = p1.get(TimetableRepository::class, null, null)
        )
    }
}
