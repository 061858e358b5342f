/*
 * A suspending function that collects the presenter's transactionStatus flow and passes each value
 * to a PaymentErrorHandler for the same fragment; the given scope is unused.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import kotlinx.coroutines.CoroutineScope

class PaymentErrorCollector(
    private val fragment : TopUpMPassFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        fragment.createPresenter().transactionStatus.collect(PaymentErrorHandler(fragment = fragment))
    }
}
