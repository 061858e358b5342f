package app.di2

import params.ParametersHolder
import repository.ComponentRepository
import scopes.Scope
import widget.timetable.GlanceableTimetableConfigViewModel

val IntArgViewModelProvider: (Scope, ParametersHolder) -> Any = { scope, (widgetId: Int) -> GlanceableTimetableConfigViewModel(widgetId, scope.get<ComponentRepository>(null, null)) }
