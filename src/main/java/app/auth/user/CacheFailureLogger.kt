/*
 * Logs any throwable raised while caching timetable events after a metadata trigger.
 */
package app.auth.user

import app.logging.AppLogger

object CacheFailureLogger : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        AppLogger.error(e, "Failed to cache Timetable Events upon metadata trigger.")
    }
}
