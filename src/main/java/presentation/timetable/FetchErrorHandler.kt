/*
 * Handles uncaught exceptions from coroutines whose context holds it. It launches a new coroutine
 * in the given scope, switches to the Main dispatcher and logs a fixed message. It registers under
 * the CoroutineExceptionHandler key, so adding it to a context replaces any earlier handler.
 */
package presentation.timetable

import app.logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchErrorHandler(
    private val scope: CoroutineScope
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Adding EmptyCoroutineContext leaves the scope's context unchanged.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            withContext(Dispatchers.Main) {
                AppLogger.logger.error( "Failed to fetch timetable!")
            }
        }
    }
}
