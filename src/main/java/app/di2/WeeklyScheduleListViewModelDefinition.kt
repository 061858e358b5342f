/*
 * Koin definition that assembles a WeeklyScheduleListViewModel from the timetable repository,
 * locale/zone provider, session manager and app config, resolved in the calling scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.AppConfigProvider
import coroutines.LocaleZoneProvider
import app.user.UserSessionManager
import presentation.timetable.WeeklyScheduleListViewModel
import repository.TimetableRepository
import kotlin.jvm.internal.Lambda

class WeeklyScheduleListViewModelDefinition : Lambda<WeeklyScheduleListViewModel>(2), Function2<Scope, ParametersHolder, WeeklyScheduleListViewModel> {
    /**
     * Same first three dependencies as the due-dates definition, but the fourth is
     * AppConfigProvider rather than Callback; each is looked up unqualified.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeeklyScheduleListViewModel = WeeklyScheduleListViewModel(scope.get(TimetableRepository::class, null, null), scope.get(LocaleZoneProvider::class, null, null), scope.get(UserSessionManager::class, null, null), scope.get(AppConfigProvider::class, null, null))
    companion object {
        val instance = WeeklyScheduleListViewModelDefinition()
    }
}
