/*
 * Hands out the one MutableStateFlow of MPassTransaction lists captured at construction, so every
 * consumer reads and writes the same list state rather than a separate flow.
 */
package app.di2

import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.flow.MutableStateFlow

class TransactionFlowFactory(private val flow: MutableStateFlow<List<MPassTransaction>>) :
    (Scope, ParametersHolder) -> MutableStateFlow<List<MPassTransaction>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MutableStateFlow<List<MPassTransaction>> {
        return flow
    }
}
