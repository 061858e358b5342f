package presentation.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

// Logs the failure on the main dispatcher.
class ErrorLogCoroutine(private val cause: Throwable) {
    /**
     * Logs on the main thread whatever the caller's dispatcher, and suspends until logging is
     * done.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            AppLogger.logError(cause)
        }
    }
}
