package app.di2

import taldanor.MPassTransaction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yi.d0_2

class TransactionFlowFactory(private val flow: d0_2<List<MPassTransaction>>) :
    (Scope, ParametersHolder) -> d0_2<List<MPassTransaction>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): d0_2<List<MPassTransaction>> {
        return flow
    }
}
