/*
 * Wraps the MutableStateFlow<Boolean> given at construction in a new presentation.state
 * StateFlowHolder on each call. Each holder receives that same flow instance.
 */
package app.di2

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.state.StateFlowHolder

class BooleanStateHolderDefinition(
    private val flag: MutableStateFlow<Boolean>
) : Function2<Scope, ParametersHolder, StateFlowHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StateFlowHolder {
        return StateFlowHolder(flag)
    }
}
