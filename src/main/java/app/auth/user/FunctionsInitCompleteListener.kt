/*
 * Completes a coroutine that waits on a login callable function. The result is either a display
 * name, after signing in to Firebase Auth with the returned custom token, or an exception.
 * Branches are checked in order, so an exact "already logged in" error message wins over the
 * success check. The manager learns the new session's uid and email only when sign-in succeeds and
 * yields a user.
 */
package app.auth.user

import app.exception.LoginException
import app.firebase.FirebaseInstances
import app.logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.functions.HttpsCallableResult
import edu.fendatix.monashmobile.domain.exception.UnexpectedOutcomeException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FunctionsInitCompleteListener(
    private val continuation: Continuation<String>,
    private val manager: FirebaseUserManager
) : OnCompleteListener<HttpsCallableResult> {
    override fun onComplete(completedTask: Task<HttpsCallableResult>) {
        AppLogger.debug(
            "OKTAAUTH:...firebaseFunctionsInstance init complete...did it" +
                    " fail but is recoverable? exception cause: ${completedTask.exception?.javaClass?.simpleName}"
        )

        // The user is already logged in, so the existing session is reused.
        if (completedTask.exception?.message != null && completedTask.exception?.message == "Error: User is already logged in") {
            AppLogger.debug("OKTAAUTH:...attempt to revive existing Firebase session...")
            AppLogger.error(completedTask.exception, "User is already logged in.")
            // Resumes with this fixed string instead of a name; the logged error does not fail the
            // call.
            continuation.resume("~unresolved~")
        } else if (completedTask.isSuccessful) {
            AppLogger.debug("OKTAAUTH:...firebaseFunctionsInstance init succeeded...")
            val result = completedTask.result
            // The payload has to be a map; a null or differently typed payload makes this cast
            // throw inside the listener.
            val result2 = result?.data as Map<*, *>
            val customToken = result2["firebaseToken"] as? String
            // A missing or non-string name becomes an empty string, so the caller receives ""
            // rather than a failure.
            val name = result2["name"] as? String ?: ""
            if (customToken != null) {
                AppLogger.debug("OKTAAUTH:...signing in to FirebaseAuth...")
                FirebaseInstances.auth.signInWithCustomToken(
                    customToken
                )
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        { authResult ->
                            AppLogger.debug("OKTAAUTH:...signed in to FirebaseAuth!")
                            authResult.user?.let {
                                // A null email is passed on as an empty string. If the auth result
                                // has no user, the session is left unchanged, but the name is
                                // still returned.
                                manager.updateSession(it.uid, it.email ?: "")
                            }
                            continuation.resume(name)
                        })
                    .addOnFailureListener { exception ->
                        AppLogger.debug("OKTAAUTH:...couldn't sign in to FirebaseAuth...")
                        continuation.resumeWithException(exception)
                    }
            } else {
                AppLogger.debug("OKTAAUTH:...firebaseCustomAuthToken was null!")
                // The task's own exception is reported if there is one, but the caller gets a
                // fresh UnexpectedOutcomeException.
                AppLogger.report(completedTask.exception ?: UnexpectedOutcomeException())
                continuation.resumeWithException(UnexpectedOutcomeException())
            }
        } else {
            AppLogger.debug("OKTAAUTH:...firebase custom auth function task was not successful nor could an existing session be revived!")
            AppLogger.error(completedTask.exception ?: LoginException(), "FirebaseFunctionsInstance init failed")
            // Falls back to LoginException when the failed task carries no exception.
            continuation.resumeWithException(completedTask.exception ?: LoginException())
        }
    }
}
