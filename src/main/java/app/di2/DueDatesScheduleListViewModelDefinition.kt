/*
 * Koin definition that assembles a DueDatesScheduleListViewModel from four dependencies resolved
 * in the calling scope, while ignoring the passed parameters.
 */
package app.di2

import app.callback.Callback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import presentation.timetable.DueDatesScheduleListViewModel
import repository.TimetableRepository
import kotlin.jvm.internal.Lambda

class DueDatesScheduleListViewModelDefinition : Lambda<DueDatesScheduleListViewModel>(2), Function2<Scope, ParametersHolder, DueDatesScheduleListViewModel> {
    /**
     * Arguments are resolved in constructor order with no qualifier or parameters, so each needs
     * an unqualified definition; Koin throws if one is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DueDatesScheduleListViewModel = DueDatesScheduleListViewModel(scope.get(TimetableRepository::class, null, null), scope.get(LocaleZoneProvider::class, null, null), scope.get(UserSessionManager::class, null, null), scope.get(Callback::class, null, null))
    companion object {
        val instance = DueDatesScheduleListViewModelDefinition()
    }
}
