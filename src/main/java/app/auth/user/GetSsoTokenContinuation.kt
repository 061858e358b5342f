/*
 * Fetches a token by calling the auth-ssoToken callable function and suspending until the call
 * settles. A successful call must return a map with a string jwt entry. A missing token, a failed
 * task or a cancelled call instead resumes the coroutine with an exception.
 */
package app.auth.user

import app.firebase.FirebaseInstances
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class GetSsoTokenContinuation : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        suspendCancellableCoroutine { continuation ->
            FirebaseInstances.getFunctions()
                .getHttpsCallable("auth-ssoToken")
                .call()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A null or non-map payload makes this cast throw. A map whose jwt entry
                        // is missing or not a string leads to the IllegalStateException below.
                        val result = task.result?.data as Map<*, *>
                        val token = result["jwt"] as? String
                        if (token == null) {
                            continuation.resumeWithException(IllegalStateException("Auth token is missing!"))
                        } else {
                            continuation.resume(token)
                        }
                    } else {
                        continuation.resumeWithException(
                            task.exception ?: IllegalStateException("Token fetch not successful.")
                        )
                    }
                }
                .addOnCanceledListener {
                    continuation.resumeWithException(IllegalStateException("Call to fetch token was cancelled."))
                }
        }
}
