/*
 * Turns each payment status into the header of the top-up screen. A null value shows an info
 * message with a positive choice, and any other value shows a dismissable error message.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import edu.fendatix.monashmobile.R
import feedback.DialogChoice
import kotlinx.coroutines.flow.FlowCollector
import banner.ItemData
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus as PaymentError

class PaymentErrorHandler(
    private val fragment : TopUpMPassFragment
) : FlowCollector<PaymentError?> {
    override suspend fun emit(
        value: PaymentError?
    ) {
        // Null means there is no failure to report, so the header shows the location info text
        // instead.
        if (value == null) {
            val header = fragment.binding
            val choice = DialogChoice.PositiveChoice
            val text = fragment.getString(R.string.top_up_location_info)
            header.setHeader(ItemData(choice, text))
        } else {
            val header = fragment.binding
            val choice = DialogChoice.DismissChoice
            // This is an identity check on the enum constant. Only PAYMENT_ERROR gets the payment
            // error text; every other non-null status gets the declined text.
            val messageId = if (value === PaymentError.PAYMENT_ERROR) {
                R.string.top_up_payment_error
            } else {
                R.string.top_up_payment_declined
            }
            val text = fragment.getString(messageId)
            header.setHeader(ItemData(choice, text))
        }
    }
}
