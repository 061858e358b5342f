/*
 * Koin definition that constructs a TimetableViewModel with its no-argument constructor, reading
 * nothing from the scope or parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.timetable.TimetableViewModel
import kotlin.jvm.internal.Lambda

class TimetableViewModelDefinition : Lambda<TimetableViewModel>(2), Function2<Scope, ParametersHolder, TimetableViewModel> {
    /**
     * A new view model per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimetableViewModel = TimetableViewModel()
    companion object {
        val instance = TimetableViewModelDefinition()
    }
}
