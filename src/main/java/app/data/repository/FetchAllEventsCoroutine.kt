/*
 * Calls the Firebase callable function "users-allEvents" and suspends the caller until that task
 * settles, handing the continuation to a completion listener and a cancel listener. The object is
 * itself a suspending function of a CoroutineScope, so callers invoke it directly.
 */
package app.data.repository

import app.firebase.FirebaseInstances
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger

class FetchAllEventsCoroutine(
    val repository: StudentFirebaseRepository
) : suspend (CoroutineScope) -> List<Map<String, Any>> {

    override suspend fun invoke(scope: CoroutineScope): List<Map<String, Any>> =
        suspendCancellableCoroutine { cont ->
            AppLogger.instance.info("fetchEvents...")

            val fun_api = FirebaseInstances.functions
            fun_api.getHttpsCallable("users-allEvents").call()
                .continueWith { it.result.data }
                .addOnCompleteListener(ListTaskListener(cont))
                .addOnCanceledListener(ListCancelListener(cont))
        }

}
