/*
 * Logs, with a fixed message, exceptions handed to it as the exception handler of the immediate
 * probe that ConnectivityMonitorImpl launches when helper.isAllowed accepts a newly available
 * network.
 */
package app.connectivity

import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class VerifyReachabilityErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(
            exception,
            "Problem while attempting to verify reach to Internet."
        )
    }
}
