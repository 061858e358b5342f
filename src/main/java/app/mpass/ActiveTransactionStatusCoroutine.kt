/*
 * Turns a payment status, a transaction id and a transaction list into the status to show,
 * clearing the view model's payment selection once that status settles. Ordinal 4 returns the view
 * model's current paymentStatus; otherwise the listed entry for the key overrides the passed
 * status.
 */
package app.mpass

import edu.fendatix.monashmobile.domain.mpass.MPassTransaction as TransactionStatusItem
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus as PaymentStatus

internal class ActiveTransactionStatusCoroutine(private val viewModel: TopUpMPassViewModel2) : Function3<PaymentStatus?, String?, List<TransactionStatusItem>, PaymentStatus?> {
    override operator fun invoke(status: PaymentStatus?, key: String?, data: List<TransactionStatusItem>): PaymentStatus? {
        val currentStatus = status
        // the PaymentStatus constant with ordinal 4
        if (currentStatus?.ordinal == 4) {
            TopUpMPassViewModel2.clearPaymentSelection(viewModel)
            return viewModel.paymentStatus.value
        } else {
            val value = data.find { it.transactionId == key }?.status ?: currentStatus
            // Any status other than PENDING or null counts as settled, so the selection and
            // paymentStatus are reset, yet the settled value is still returned.
            if (value !in arrayOf(PaymentStatus.PENDING, null)) {
                TopUpMPassViewModel2.clearPaymentSelection(viewModel)
                viewModel.paymentStatus.value = null
            }
            return value
        }
    }
}
