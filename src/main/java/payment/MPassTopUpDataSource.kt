package payment

import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import edu.fendatix.monashmobile.domain.taldanor.TaldaNorToken
import kotlinx.coroutines.flow.Flow

/** mPass top-ups: the Braintree client token, the payment itself, and the user's top-up transactions. */
interface MPassTopUpDataSource {
    suspend fun fetchBraintreeToken(): TaldaNorToken

    fun getTransactions(): Flow<List<MPassTransaction>>

    suspend fun doTopUpTransaction(
        transactionReferenceId: String,
        paymentMethodNonce: String,
        amount: Double,
        deviceData: String
    ): MPassTopUpResult
}
