/*
 * A suspending function that collects the presenter's isAmountValid flow and passes each value to
 * an AmountErrorCollector bound to the same fragment.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import kotlinx.coroutines.CoroutineScope

class TopUpFlowCollector(
    private val fragment : TopUpMPassFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        fragment.createPresenter().isAmountValid.collect(AmountErrorCollector(fragment))
    }
}
