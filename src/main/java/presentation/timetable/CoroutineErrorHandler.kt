/*
 * Acts as a coroutine exception handler: when a coroutine fails, it launches a new coroutine in
 * the given scope to log the failure, with the label filling the smart-card slot of the message.
 */
package presentation.timetable

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

class CoroutineErrorHandler(private val scope: CoroutineScope, private val label: String) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Adding EmptyCoroutineContext leaves the scope's context unchanged, so the logging
        // coroutine runs with that scope's own elements.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            AppLogger.error(exception, "Failed to dismiss smart card: %s", label)
        }
    }
}
