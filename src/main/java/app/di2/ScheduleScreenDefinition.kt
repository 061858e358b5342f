/*
 * Koin definition that constructs a ScheduleScreen with no dependencies, ignoring both scope and
 * parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.timetable.ScheduleScreen
import kotlin.jvm.internal.Lambda

class ScheduleScreenDefinition : Lambda<ScheduleScreen>(2), Function2<Scope, ParametersHolder, ScheduleScreen> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleScreen = ScheduleScreen()
    companion object {
        // Stateless, so a single shared instance suffices.
        val instance = ScheduleScreenDefinition()
    }
}
