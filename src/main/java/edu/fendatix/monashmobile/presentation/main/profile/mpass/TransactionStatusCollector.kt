/*
 * Merges payment status, transaction reference id and stored transactions into one status flow. It
 * shares that flow as a StateFlow in the view model's scope and feeds it to a
 * TransactionStatusHandler.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import app.getViewModelScope
import app.mpass.ActiveTransactionStatusCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TransactionStatusCollector(
    private val fragment : TopUpMPassFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        val viewModel = fragment.createPresenter()
        val activeStatus = ActiveTransactionStatusCoroutine(viewModel)
        // combine emits only after all three flows have emitted once. It then emits again whenever
        // any one changes, passing the latest three values to activeStatus.
        val statusFlow = combine(viewModel.paymentStatus, viewModel.transactionReferenceId, viewModel.taldaNorRepository.getTransactions()) { status, key, data ->
            activeStatus(status, key, data)
        }
        val scope = getViewModelScope(viewModel)
        // Keeps the upstream running for 5000 ms after the last collector leaves, and never resets
        // the cached value.
        val started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE)
        // The initial value is null, so the handler first receives null and dismisses any overlay.
        val statusState = statusFlow.stateIn(scope, started, null)
        statusState.collect(TransactionStatusHandler(fragment = fragment))
    }
}
