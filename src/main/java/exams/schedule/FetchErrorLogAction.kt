/*
 * Writes a fixed timetable-fetch failure message to AppLogger when invoked.
 */
package exams.schedule

import logging.AppLogger

internal class FetchErrorLogAction(
    private val throwable: kotlin.Throwable
) {
    operator fun invoke() {
        AppLogger.error("Failed to fetch timetable!")
    }
}
