/*
 * Constructs a TaldaNorRepository from a qualified Flow of MPassTransaction lists and the scope's
 * AppConfigState. It returns the repository, not the flow.
 */
package app.di2

import app.connectivity.AppConfigState
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import kotlinx.coroutines.flow.Flow
import taldanor.TaldaNorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MpassTransactionsFlowDefinition : Function2<Scope, ParametersHolder, TaldaNorRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): TaldaNorRepository {
        // The MPASS_TRANSACTIONS_FLOW qualifier must select this Flow, since its element type is
        // erased at lookup.
        val flow = scope.get<Flow<List<MPassTransaction>>>(named("MPASS_TRANSACTIONS_FLOW"))
        val spr = scope.get<AppConfigState>()
        return TaldaNorRepository(flow, spr)
    }
}
