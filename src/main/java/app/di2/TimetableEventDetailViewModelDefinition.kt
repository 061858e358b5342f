/*
 * Produces a TimetableEventDetailViewModel for Koin from the scope's TimetableEventRepository and
 * Callback, in that constructor order. Each call asks the scope for both again and builds a new
 * view model.
 */
package app.di2

import app.callback.Callback
import timetable.detail.TimetableEventDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import aldetro.TimetableEventRepository

object TimetableEventDetailViewModelDefinition : Function2<Scope, ParametersHolder, TimetableEventDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimetableEventDetailViewModel {
        val eventRepository = p1.get<TimetableEventRepository>()
        val host = p1.get<Callback>()
        return TimetableEventDetailViewModel(eventRepository, host)
    }
}
