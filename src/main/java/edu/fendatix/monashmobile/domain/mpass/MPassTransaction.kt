package edu.fendatix.monashmobile.domain.mpass

/**
 * An mPass top-up as users/{uid}.transactions holds it (keyed by its transaction reference id).
 */
data class MPassTransaction(
    val transactionId: String = "",
    val status: MPassTransactionStatus = MPassTransactionStatus.PENDING,
    val amount: Double = 0.0,
    val date: Long = 0L
)

/**
 * Where a top-up stands: the payment (SUCCESS, PAYMENT_ERROR, PAYMENT_DECLINED), then the deposit onto the card
 * (PENDING, SUCCESS, DEPOSIT_FAILED). The ordinals are the ones the screens test.
 */
enum class MPassTransactionStatus {
    SUCCESS,
    PAYMENT_ERROR,
    PAYMENT_DECLINED,
    PENDING,
    DEPOSIT_FAILED
}
