/*
 * Supplies Koin with the MutableStateFlow<Boolean?> given at construction, so every resolution
 * shares one flow whose value may be null.
 */
package app.di2

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BooleanSubjectDefinition(
    private val booleanSubject: MutableStateFlow<Boolean?>
) : Function2<Scope, ParametersHolder, MutableStateFlow<Boolean?>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MutableStateFlow<Boolean?> {
        return booleanSubject
    }
}
