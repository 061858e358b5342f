package edu.fendatix.monashmobile.presentation.main.profile.mpass

import edu.fendatix.monashmobile.R
import feedback.DialogChoice
import kotlinx.coroutines.flow.FlowCollector
import message.ItemData
import payment.PaymentError

class PaymentErrorHandler(
    private val fragment : TopUpMPassFragment
) : FlowCollector<PaymentError?> {
    override suspend fun emit(
        value: PaymentError?
    ) {
        if (value == null) {
            val header = fragment.binding
            val choice = DialogChoice.SelectChoice
            val text = fragment.getString(R.string.top_up_location_info)
            header.setHeader(ItemData(item = choice, value = text))
        } else {
            val header = fragment.binding
            val choice = DialogChoice.DismissChoice
            val messageId = if (value === PaymentError.PAYMENT_ERROR) {
                R.string.top_up_payment_error
            } else {
                R.string.top_up_payment_declined
            }
            val text = fragment.getString(messageId)
            header.setHeader(ItemData(item = choice, value = text))
        }
    }
}
