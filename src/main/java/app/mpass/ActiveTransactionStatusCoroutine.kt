package app.mpass

import topup.PaymentStatus
import topup.TransactionStatusItem

internal class ActiveTransactionStatusCoroutine(private val viewModel: TopUpMPassViewModel) : Function3<PaymentStatus?, String?, List<TransactionStatusItem>, PaymentStatus?> {
    override operator fun invoke(status: PaymentStatus?, key: String?, data: List<TransactionStatusItem>): PaymentStatus? {
        val currentStatus = status
        // the PaymentStatus constant with ordinal 4
        if (currentStatus?.ordinal == 4) {
            TopUpMPassViewModel.clearPaymentSelection(viewModel)
            return viewModel.paymentStatus.value
        } else {
            val value = data.find { it.key == key }?.status ?: currentStatus
            if (value !in arrayOf(PaymentStatus.PENDING, null)) {
                TopUpMPassViewModel.clearPaymentSelection(viewModel)
                viewModel.paymentStatus.value = null
            }
            return value
        }
    }
}
