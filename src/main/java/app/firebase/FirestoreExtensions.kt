package app.firebase

import app.exception.InternalServerException
import app.exception.NetworkConnectionException
import g7.g_2
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import oa.s_2

fun buildErrorMessage(exception: Throwable?, overrideMessage: String?): String {
    val errorMessageBase = exception?.message ?: ""
    return when {
        overrideMessage != null -> "$overrideMessage. $errorMessageBase"
        else -> errorMessageBase
    }
}

internal fun isNetworkProblem(e: Throwable): Boolean {
    return e.message == "SERVICE_NOT_AVAILABLE"
            || e.message?.contains("Failed to get document from server. (However, this document does exist in the local cache.") == true
            || e.message?.contains("Failed to get document because the client is offline.") == true
}

internal suspend fun <T> awaitTaskResult(
        task: g_2<T>,
        exception: Throwable?,
        overrideMessage: String?
): T? {
    return suspendCancellableCoroutine { cont ->
        task.c { task ->
            if (task.r()) {
                if (task.m() != null) {
                    val msg = buildErrorMessage(exception, overrideMessage) + "Task returned successful, but there was an exception: " + task.m()
                    il.a_2.a.n(task.m(), msg)
                }
                cont.resume(task.n())
            } else {
                val cause = buildErrorMessage(exception, overrideMessage)
                if (task.m() != null && task.m()?.let { isNetworkProblem(it) } == true) {
                    il.a_2.a.e(task.m(), cause)
                    cont.resumeWithException(
                            NetworkConnectionException(
                                    5310,
                                    "Network connection problem during attempt to fetchNullableResult!"
                            )
                    )
                } else {
                    il.a_2.a.n(task.m(), cause)
                    cont.resumeWithException(exception ?: IOException())
                }
            }
        }
    }
}

internal suspend fun <T> fetchResult(
        task: g_2<T>,
        exception: Throwable?,
        overrideMessage: String?
): T {
    return awaitTaskResult(task, exception, overrideMessage) ?: suspendCancellableCoroutine { cont ->
        val cause = buildErrorMessage(exception, overrideMessage)
        NullPointerException("$cause. Illegal result null.").let {
            il.a_2.a.d(it)
            cont.resumeWithException(it)
        }
    }
}

fun <D> resumeWithSource(continuation: Continuation<D?>, ex: Throwable?, source: s_2) {
    when (source) {
        s_2.DEFAULT,
        s_2.SERVER -> //return error
            continuation.resumeWithException(
                    InternalServerException(
                            5421,
                            "Failed to resume for DEFAULT or SERVER sourced continuation!",
                            ex
                    )
            )
        s_2.CACHE -> //not in cache, return null
            continuation.resume(null)
    }
}
