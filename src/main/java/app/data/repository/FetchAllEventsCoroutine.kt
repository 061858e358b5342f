package app.data.repository

import analytics.internal.TaskContinuations
import app.firebase.FirebaseInstances
import callable.CallableOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger

class FetchAllEventsCoroutine(
    val repository: StudentFirebaseRepository
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCancellableCoroutine { cont ->
            AppLogger.instance.info("fetchEvents...")

            val fun_api = FirebaseInstances.functions
            fun_api.a("users-allEvents", null, CallableOptions())
                .i(TaskContinuations.callResult)
                .c(ListTaskListener(cont))
                .a(ListCancelListener(cont))
        }

}
