package edu.fendatix.monashmobile.presentation.main.profile.mpass

import edu.fendatix.monashmobile.R
import kotlinx.coroutines.flow.FlowCollector

/** Shows the allowed range under the amount field while the amount is out of it. */
class AmountErrorCollector(private val fragment: TopUpMPassFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.topUpPaymentInfo.inputLayout.error =
            if (value) fragment.getString(R.string.top_up_amount_range_error) else null
    }
}
