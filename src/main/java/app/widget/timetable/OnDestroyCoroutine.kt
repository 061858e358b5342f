/*
 * Keeps an error and, when invoked from a coroutine, logs it with a fixed message on the main
 * dispatcher.
 */
package app.widget.timetable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class OnDestroyCoroutine(private val error: Throwable) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            AppLogger.e(error, "Failed to set currentState when AppWidgetFactory being destroyed.")
        }
    }

}
