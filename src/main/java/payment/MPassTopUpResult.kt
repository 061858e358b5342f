package payment

import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus

/** The answer of users-topUpMPass: how the payment went. */
data class MPassTopUpResult(val status: MPassTransactionStatus) {
    companion object {
        fun fromMap(map: Map<String, Any?>): MPassTopUpResult =
            MPassTopUpResult(MPassTransactionStatus.valueOf(map["status"] as String))
    }
}
