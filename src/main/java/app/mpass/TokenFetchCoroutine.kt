package app.mpass

import com.braintreepayments.api.a1_2
import logging.AppLogger
import result.Resource

internal class TokenFetchCoroutine(
    private val viewModel: TopUpMPassViewModel,
    private val callback: a1_2
) {
    suspend operator fun invoke() {
        AppLogger.instance.debug("Fetching token for Braintree.")
        viewModel.tokenFetchResultShim.update(Resource.ProgressState())
            try {
                val cachedToken = viewModel.cachedToken
                if (cachedToken != null) {
                    AppLogger.instance.debug("Using cached token.")
                    callback.c(cachedToken)
                } else {
                    // 1. get token API
                    AppLogger.instance.debug("Fetching new token.")
                    val token = viewModel.taldaNorRepository.fetchToken()
                    viewModel.cachedToken = token.token
                    viewModel.transactionReferenceId.value = token.transactionReferenceId
                    callback.c(token.token)
                }
                viewModel.tokenFetchResultShim.update(Resource.ItemSuccess(true))
            } catch (e: Exception) {
                viewModel.tokenFetchResultShim.update(Resource.ErrorState(e))
                callback.b(e)
            }
    }
}
