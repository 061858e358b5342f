package app.data.repository

import logging.AppLogger
import model.UriLink
import java.util.Objects
import java.util.concurrent.CancellationException

suspend fun StudentFirebaseRepository.fetchTimetableCoroutine(eventsMetadata: UriLink) {
    try {
        isFetchingTimetable = true
        updateTimetableDatasetMeta(loading = true, datasetMeta = null)
        // Cancel the pending "timetableAutoretry" work before fetching again.
        val firestore = h2.k_2.x1(context)
        Objects.requireNonNull(firestore)
        val tokenRefreshRequest = q2.b_2(firestore, "timetableAutoretry", true)
        (firestore.x as s2.b_2).a(tokenRefreshRequest)
        sync(eventsMetadata)
        isFetchingTimetable = false
    } catch (e: CancellationException) {
        AppLogger.warn(e, "Aborted fetching timetable.")
    } catch (e: Exception) {
        AppLogger.error(e, "Unexpected exception fetching timetable.")
    }
}
