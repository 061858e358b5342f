/*
 * Turns Firestore and Play services tasks into suspending results with uniform error handling.
 * awaitTaskResult maps failures to network or caller-supplied exceptions, and fetchResult adds a
 * null check on top. resumeWithSource decides per read source whether a failed read is an error or
 * an absent value.
 */
package app.firebase

import app.exception.InternalServerException
import app.exception.NetworkConnectionException
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.Source
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger

/**
 * Example: exception message "timeout" with override "Load failed" gives "Load failed. timeout";
 * without an override, only the exception message is returned.
 */
fun buildErrorMessage(exception: Throwable?, overrideMessage: String?): String {
    val errorMessageBase = exception?.message ?: ""
    return when {
        overrideMessage != null -> "$overrideMessage. $errorMessageBase"
        else -> errorMessageBase
    }
}

/**
 * Matches the exact text of SDK error messages, so reworded messages would no longer be classed as
 * network problems.
 */
internal fun isNetworkProblem(e: Throwable): Boolean {
    return e.message == "SERVICE_NOT_AVAILABLE"
            || e.message?.contains("Failed to get document from server. (However, this document does exist in the local cache.") == true
            || e.message?.contains("Failed to get document because the client is offline.") == true
}

internal suspend fun <T> awaitTaskResult(
        task: Task<T>,
        exception: Throwable?,
        overrideMessage: String?
): T? {
    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (task.exception != null) {
                    val msg = buildErrorMessage(exception, overrideMessage) + "Task returned successful, but there was an exception: " + task.exception
                    AppLogger.warn(task.exception, msg)
                }
                cont.resume(task.result)
            } else {
                val cause = buildErrorMessage(exception, overrideMessage)
                // Network failures become NetworkConnectionException 5310. Any other failure
                // throws the caller's exception or a new IOException, so the task's own exception
                // only reaches the log.
                if (task.exception != null && task.exception?.let { isNetworkProblem(it) } == true) {
                    AppLogger.e(task.exception, cause)
                    cont.resumeWithException(
                            NetworkConnectionException(
                                    5310,
                                    "Network connection problem during attempt to fetchNullableResult!"
                            )
                    )
                } else {
                    AppLogger.warn(task.exception, cause)
                    cont.resumeWithException(exception ?: IOException())
                }
            }
        }
    }
}

/** [fetchResult] in the extension form the cloud messaging code calls. */
internal suspend fun <T> Task<T>.fetchResult(): T = fetchResult(this, null, null)

internal suspend fun <T> fetchResult(
        task: Task<T>,
        exception: Throwable?,
        overrideMessage: String?
): T {
    // A null task result becomes a logged NullPointerException instead of being returned.
    return awaitTaskResult(task, exception, overrideMessage) ?: suspendCancellableCoroutine { cont ->
        val cause = buildErrorMessage(exception, overrideMessage)
        NullPointerException("$cause. Illegal result null.").let {
            AppLogger.error(it)
            cont.resumeWithException(it)
        }
    }
}

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level function of the
 * same name, which compiles to the same parameter list.
 */
@JvmName("resumeContinuationWithSource")
fun <D> Continuation<D?>.resumeWithSource(ex: Throwable?, source: Source) = resumeWithSource(this, ex, source)

fun <D> resumeWithSource(continuation: Continuation<D?>, ex: Throwable?, source: Source) {
    when (source) {
        Source.DEFAULT,
        Source.SERVER -> //return error
            continuation.resumeWithException(
                    InternalServerException(
                            5421,
                            "Failed to resume for DEFAULT or SERVER sourced continuation!",
                            ex
                    )
            )
        // A failed cache-only read resumes with null as "not cached"; default and server reads
        // fail with 5421 wrapping the cause.
        Source.CACHE -> //not in cache, return null
            continuation.resume(null)
    }
}
