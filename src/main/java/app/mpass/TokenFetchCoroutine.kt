/*
 * Supplies a Braintree client token to a callback, reusing the view model's cached token when
 * present and otherwise fetching a new one from the repository. Progress, success and error are
 * mirrored into tokenFetchResultShim around the callback calls, so observers see progress before
 * either callback fires.
 */
package app.mpass

import com.braintreepayments.api.ClientTokenCallback
import logging.AppLogger
import result.Resource

internal class TokenFetchCoroutine(
    private val viewModel: TopUpMPassViewModel2,
    private val callback: ClientTokenCallback
) {
    suspend operator fun invoke() {
        AppLogger.instance.debug("Fetching token for Braintree.")
        viewModel.tokenFetchResultShim.update(Resource.ProgressState())
            try {
                val cachedToken = viewModel.cachedToken
                if (cachedToken != null) {
                    AppLogger.instance.debug("Using cached token.")
                    callback.onSuccess(cachedToken)
                } else {
                    // 1. get token API
                    AppLogger.instance.debug("Fetching new token.")
                    val token = viewModel.taldaNorRepository.fetchBraintreeToken()
                    // A fresh fetch stores both the token and its reference id, so later runs skip
                    // the network and doTopUpTransaction needs no extra fetch.
                    viewModel.cachedToken = token.token
                    viewModel.transactionReferenceId.value = token.transactionReferenceId
                    callback.onSuccess(token.token)
                }
                viewModel.tokenFetchResultShim.update(Resource.ItemSuccess(true))
            } catch (e: Exception) {
                viewModel.tokenFetchResultShim.update(Resource.ErrorState(e))
                callback.onFailure(e)
            }
    }
}
