/*
 * Wraps Firebase callable functions in coroutines to serve as the top-up data source.
 * fetchBraintreeToken calls one function, turns the response map into args and returns their
 * token. doTopUpTransaction first checks the injected connectivity state, then sends the top-up
 * request, all within a 30-second timeout. getTransactions just re-sorts the injected transaction
 * flow. Each callable result goes through a continueWith cast, and each listener completes the
 * suspended continuation exactly once.
 */
package taldanor

import app.exception.NetworkConnectionException
import app.firebase.FirebaseInstances
import app.connectivity.AppConfigState
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.domain.taldanor.TaldaNorArgs
import edu.fendatix.monashmobile.domain.taldanor.TaldaNorToken
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import payment.MPassTopUpDataSource
import payment.MPassTopUpResult
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction

class TaldaNorRepository constructor(
    private val mPassTransactionsFlow: Flow<List<MPassTransaction>>,
    private val connectivityMutableStateFlowHolder: AppConfigState
) : MPassTopUpDataSource {

    override suspend fun fetchBraintreeToken() = suspendCancellableCoroutine<TaldaNorToken> { cont ->
        FirebaseInstances.functions
            .getHttpsCallable("users-getBraintreeToken")
            .call()
            .continueWith {
                // If the call failed, reading result throws, and a null or non-map payload fails
                // the cast; either way the continued task fails and the failure listener resumes
                // the caller with that exception.
                return@continueWith it.result?.data as HashMap<String, Any>
            }
            .addOnSuccessListener {
                try {
                    // Parsing can throw, so it sits inside try, which turns a malformed response
                    // into an exception for the caller.
                    val args = TaldaNorArgs(it)
                    cont.resume(args.topUpToken)
                } catch (e: Exception) {
                    AppLogger.error(e, "Failed to parse token.")
                    cont.resumeWithException(e)
                }
            }
            .addOnFailureListener {
                cont.resumeWithException(it)
            }
    }

    /**
     * sortedBy builds a new list in ascending date order for every upstream emission, leaving the
     * source lists untouched.
     */
    override fun getTransactions(): Flow<List<MPassTransaction>> =
        mPassTransactionsFlow.map { it.sortedBy { item -> item.date } }

    override suspend fun doTopUpTransaction(
        transactionReferenceId: String,
        paymentMethodNonce: String,
        amount: Double,
        deviceData: String
    ) = withTimeout(30000) {
        suspendCancellableCoroutine<MPassTopUpResult> { cont ->
            if (connectivityMutableStateFlowHolder.stateFlow.value == ConnectivityState.UNREACHABLE) {
                cont.resumeWithException(
                    NetworkConnectionException(
                        5312,
                        "Internet was unreachable at time of api call"
                    )
                )
                // Returning here keeps the request from being sent and the continuation from being
                // resumed twice.
                return@suspendCancellableCoroutine
            }

            val body = mapOf(
                "transactionReferenceId" to transactionReferenceId,
                "paymentMethodNonce" to paymentMethodNonce,
                "amount" to amount,
                "deviceData" to deviceData
            )

            // The payment nonce is left out of the log
            AppLogger.debug("Doing transaction with body: ${body - "paymentMethodNonce"}.")

            FirebaseInstances.functions
                .getHttpsCallable("users-topUpMPass")
                .call(body)
                .continueWith {
                    return@continueWith it.result?.data as HashMap<String, Any>
                }
                .addOnSuccessListener { response ->
                    try {
                        AppLogger.debug("Transaction response: $response")
                        val result = MPassTopUpResult.fromMap(response)
                        cont.resume(result)
                    } catch (e: Exception) {
                        AppLogger.error(e, "Failed to parse topup response.")
                        cont.resumeWithException(e)
                    }
                }
                .addOnFailureListener {
                    cont.resumeWithException(it)
                }
                .addOnCanceledListener {
                    // A cancelled task would otherwise leave the caller suspended until the
                    // timeout fires.
                    cont.resumeWithException(Exception("Top-up transaction request cancelled."))
                }
        }
    }

}
