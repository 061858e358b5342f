/*
 * Exposes three remote calendar token calls as SessionStore suspend methods: checking sync status,
 * creating a token from a code, and revoking it. Each method starts a callable function from
 * FirebaseInstances and suspends until a success or failure listener resumes its continuation,
 * which is the listeners' only state. No success listener reads the response body. The check and
 * create failure listeners parse a code from FirebaseFunctionsException and map some codes to
 * other outcomes.
 */
package app.calendar

import app.firebase.FirebaseInstances
import app.parseErrorCode
import app.session.SessionError
import app.session.SessionStore
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctionsException
import logging.AppLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.firebase.functions.HttpsCallableResult as CallableResult

class CalendarTokenService : SessionStore {

    /**
     * Suspends until the callable's task finishes; any successful response yields true whatever
     * its payload, and failures go through SyncStatusFailureListener.
     */
    override suspend fun checkSyncStatus(): Boolean =
        suspendCancellableCoroutine { continuation ->
            FirebaseInstances
                .getFunctions()
                .getHttpsCallable("calendar-checkSyncStatus")
                .call()
                .addOnSuccessListener(SyncStatusSuccessListener(continuation))
                .addOnFailureListener(SyncStatusFailureListener(continuation))
        }

    override suspend fun saveValue(code: String) {
        // The map is sent as the callable's payload: the caller's code under "code", plus a fixed
        // "client" value of "android".
        return suspendCancellableCoroutine { continuation ->
            val data = mapOf("code" to code, "client" to "android")

            FirebaseInstances
                .getFunctions()
                .getHttpsCallable("calendar-createToken")
                .call(data)
                .addOnSuccessListener(CreateTokenSuccessListener(continuation))
                .addOnFailureListener(CreateTokenFailureListener(continuation))
        }
    }

    /**
     * Resumes with Unit once revocation succeeds; every failure is rethrown unchanged.
     */
    override suspend fun clearAll() {
        return suspendCancellableCoroutine { continuation ->
            FirebaseInstances
                .getFunctions()
                .getHttpsCallable("calendar-revokeToken")
                .call()
                .addOnSuccessListener(RevokeTokenSuccessListener(continuation))
                .addOnFailureListener(RevokeTokenFailureListener(continuation))
        }
    }

    private class CreateTokenSuccessListener(
        private val continuation: CancellableContinuation<Unit>,
    ) : OnSuccessListener<CallableResult> {
        override fun onSuccess(result: CallableResult?) {
            continuation.resume(Unit)
        }
    }

    private class SyncStatusSuccessListener(
        private val continuation: CancellableContinuation<Boolean>,
    ) : OnSuccessListener<CallableResult> {
        /**
         * The result body is not read; reaching success alone means synced.
         */
        override fun onSuccess(result: CallableResult?) {
            continuation.resume(true)
        }
    }

    private class SyncStatusFailureListener(
        private val continuation: CancellableContinuation<Boolean>,
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            if (exception is FirebaseFunctionsException) {
                // If parsing throws, the error is logged and code becomes null, which matches none
                // of the listed codes, so the original exception is rethrown.
                val code = try {
                    exception.parseErrorCode()
                } catch (e: Exception) {
                    AppLogger.e(e, "Failed to parse error code from message: ${exception.message}")
                    null
                }

                // These error codes are reported as "not synced" instead of as a failure
                if (code in listOf(5013, 4003, 4004)) {
                    // Example: a FirebaseFunctionsException whose parsed code is 4003 makes
                    // checkSyncStatus return false instead of throwing.
                    continuation.resume(false)
                } else {
                    continuation.resumeWithException(exception)
                }
            } else {
                // Exceptions of other types are never inspected for a code.
                continuation.resumeWithException(exception)
            }
        }
    }

    private class RevokeTokenSuccessListener(
        private val continuation: CancellableContinuation<Unit>,
    ) : OnSuccessListener<CallableResult> {
        override fun onSuccess(result: CallableResult?) {
            continuation.resume(Unit)
        }
    }

    private class RevokeTokenFailureListener(
        private val continuation: CancellableContinuation<Unit>,
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            continuation.resumeWithException(exception)
        }
    }

    /**
     * Unlike the sync-status path, no code turns a failure into a normal return; 5017 only swaps
     * the exception type.
     */
    private class CreateTokenFailureListener(
        private val continuation: CancellableContinuation<Unit>,
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            if (exception is FirebaseFunctionsException) {
                val code = try {
                    exception.parseErrorCode()
                } catch (e: Exception) {
                    AppLogger.e(e, "Failed to parse error code from message: ${exception.message}")
                    null
                }

                // Error code 5017 is reported as an expired session
                if (code == 5017) {
                    // Callers of saveValue then see SessionExpiredError in place of the Firebase
                    // exception; any other code, or a null one after a parse failure, rethrows the
                    // original.
                    continuation.resumeWithException(SessionError.SessionExpiredError())
                } else {
                    continuation.resumeWithException(exception)
                }
            } else {
                continuation.resumeWithException(exception)
            }
        }
    }
}
