/*
 * Logs a display update failure as an error together with its cause, switching to the main
 * dispatcher first; create suspends until the log call returns.
 */
package presentation.timetable

import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayUpdateAlarmCoroutine(private val cause: Throwable) {

    suspend fun create() {

        withContext(Dispatchers.Main) {

            DisplayUpdateErrorLogger(cause).create()
        }
    }

    /**
     * Does the logging itself, on whichever thread calls create.
     */
    class DisplayUpdateErrorLogger(private val cause: Throwable) {

        fun create() {

            AppLogger.error(
                message = "Error in TimeoutJob for updating deadline countdown in WeeklyScheduleList.",
                cause = cause,
            )
        }
    }
}
