/*
 * Suspending timetable refresh on the repository: sets the fetching flag, updates dataset
 * metadata, cancels queued autoretry work, then checks the events link, logging any failure
 * instead of rethrowing it.
 */
package app.data.repository

import androidx.work.WorkManager
import logging.AppLogger
import model.UriLink
import java.util.concurrent.CancellationException

suspend fun StudentFirebaseRepository.fetchTimetableCoroutine(eventsMetadata: UriLink) {
    try {
        isFetchingTimetable = true
        updateTimetableDatasetMeta(true, null)
        // Cancel the pending "timetableAutoretry" work before fetching again.
        WorkManager.getInstance(context).cancelUniqueWork("timetableAutoretry")
        isEventValid(eventsMetadata)
        isFetchingTimetable = false
    } catch (e: CancellationException) {
        AppLogger.warn(e, "Aborted fetching timetable.")
    } catch (e: Exception) {
        AppLogger.error(e, "Unexpected exception fetching timetable.")
    } finally {
        // Runs on every exit path, so the flag resets after errors and aborts too.
        isFetchingTimetable = false
    }
}
