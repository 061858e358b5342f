/*
 * Logs, with a fixed message, exceptions from the coroutine that reports a probe result to
 * ConnectivityManager and then emits it as the connectivity state.
 */
package app.connectivity

import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ReportAvailabilityErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(
            exception,
            "Failed to reportInternetAvailability."
        )
    }
}
