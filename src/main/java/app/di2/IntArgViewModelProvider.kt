/*
 * Builds a GlanceableTimetableConfigViewModel from an Int Koin parameter and a repository taken
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import repository.ComponentRepository
import org.koin.core.scope.Scope
import widget.timetable.GlanceableTimetableConfigViewModel

/**
 * widgetId is the first parameter, so the caller must pass an Int; for example, parametersOf(42)
 * gives widgetId 42. ComponentRepository is resolved without a qualifier.
 */
val IntArgViewModelProvider: (Scope, ParametersHolder) -> Any = { scope, (widgetId: Int) -> GlanceableTimetableConfigViewModel(widgetId, scope.get<ComponentRepository>(null, null)) }
