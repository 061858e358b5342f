package timetable.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Logs a failure to force a reminder into the calendar and reports it
 * to the view model on the main thread.
 */
class ForceReminderErrorHandler(
    private val scope: CoroutineScope,
    private val viewModel: TimetableEventDetailViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Runs on the failed coroutine's thread, Dispatchers.IO when called from forceReminder;
     * relaunching on Dispatchers.Main puts logging and handleError on the main thread.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        scope.launch {
            withContext(Dispatchers.Main) {
                AppLogger.log("Could not force reminder into Calendar! $throwable")
                viewModel.handleError(throwable)
            }
        }
    }
}
