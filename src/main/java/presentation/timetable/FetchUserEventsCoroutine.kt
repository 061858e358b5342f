/*
 * When invoked from a coroutine, switches to the main dispatcher and logs a fixed timetable-fetch
 * failure message through the nested logger class.
 */
package presentation.timetable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class FetchUserEventsCoroutine(
    private val error: Throwable?
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            FetchUserEventsErrorLogger(error).run()
        }
    }

    class FetchUserEventsErrorLogger(
        private val errorValue: Throwable?
    ) {
        fun run() {
            AppLogger.error("Failed to fetch timetable!")
        }
    }
}
