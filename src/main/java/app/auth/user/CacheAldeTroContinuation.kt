/*
 * Cancels the unique WorkManager work "timetableAutoretry" through the manager's context, then
 * returns whatever the injected timetable repository's isEventValid reports for the given
 * metadata.
 */
package app.auth.user

import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import model.UriLink

    class CacheAldeTroContinuation(
        private val manager: FirebaseUserDocumentManager,
        private val metadata: UriLink
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            WorkManager.getInstance(manager.context).cancelUniqueWork("timetableAutoretry")
            return manager.timetableService.value.isEventValid(metadata)
        }
    }
