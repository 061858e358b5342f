/*
 * Koin definition building a CalendarTokenService from its no-argument constructor, reading
 * neither scope nor parameters.
 */
package app.di2

import app.calendar.CalendarTokenService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class CalendarTokenServiceDefinition : Lambda<CalendarTokenService>(2), Function2<Scope, ParametersHolder, CalendarTokenService> {
    /**
     * Each invocation constructs a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarTokenService = CalendarTokenService()
    companion object {
        val instance = CalendarTokenServiceDefinition()
    }
}
