/*
 * Builds a TopUpMPassViewModel for Koin from five scope dependencies: UserSessionManager,
 * BigDecimalFormatter, BarcodeFormatter, Callback and TaldaNorRepository, passed in that order.
 */
package app.di2

import app.callback.Callback
import app.mpass.TopUpMPassViewModel
import app.user.UserSessionManager
import coroutines.BigDecimalFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import barcode.BarcodeFormatter
import taldanor.TaldaNorRepository

object ManyDepsViewModelDefinition : Function2<Scope, ParametersHolder, TopUpMPassViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TopUpMPassViewModel {
        val sessionManager = p1.get<UserSessionManager>()
        val bigDecimalFormatter = p1.get<BigDecimalFormatter>()
        val urban = p1.get<BarcodeFormatter>()
        val callback = p1.get<Callback>()
        // When the repository comes from MpassTransactionsFlowDefinition, resolving it also needs
        // the MPASS_TRANSACTIONS_FLOW flow and an AppConfigState.
        val hostAwareActionHandler = p1.get<TaldaNorRepository>()
        return TopUpMPassViewModel(sessionManager, bigDecimalFormatter, urban, callback, hostAwareActionHandler)
    }
}
