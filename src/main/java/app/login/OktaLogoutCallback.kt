/*
 * Connects Okta's sign-out callback to a suspended coroutine. An Okta error or a non-zero result
 * resumes the continuation with an exception, and zero resumes it normally. After any onSuccess,
 * the session manager is invalidated and the client's session storage is cleared if a client and
 * session exist.
 */
package app.login

import app.user.UserSessionManager
import com.okta.oidc.RequestCallback
import com.okta.oidc.util.AuthorizationException
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public class OktaLogoutCallback(
    continuation: CancellableContinuation<Unit>,
    user: UserSessionManager,
    oktaClient: OktaAuthConfig
) : RequestCallback<Int, AuthorizationException> {
    
    private val continuation = continuation;
    private val oktaClient: OktaAuthConfig = oktaClient;
    private final val user: UserSessionManager = user;
    
    override fun onError(msg: String?, exception: AuthorizationException?) {
        AppLogger.log("OKTAAUTH: onError...error: $msg");
        // The Okta exception, which may be null, becomes the cause of a new Throwable.
        continuation.resumeWithException(Throwable(exception));
    }

    // The result is a bit mask of failed logout steps; 0 means fully signed out.
    override fun onSuccess(result: Int) {
        AppLogger.log("OKTAAUTH: onSuccess...result: $result");
        if (result == 0) 
        {
            AppLogger.log("OKTAAUTH: ...SIGNED OUT!");
            continuation.resume(Unit);
        } 
        else if ((result and 8) == 8) 
        {
            AppLogger.log("OKTAAUTH: ...FAILED TO CLEAR SESSION!");
            continuation.resumeWithException(Throwable("Failed to clear Okta session!"));
        } 
        else if ((result and 1) == 1) 
        {
            AppLogger.log("OKTAAUTH: ...FAILED TO REVOKE ACCESS TOKEN!");
            continuation.resumeWithException(Throwable("Failed to revoke Okta access token!"));
        } 
        else if ((result and 2) == 2) 
        {
            AppLogger.log("OKTAAUTH: ...FAILED TO REVOKE REFRESH TOKEN!");
            continuation.resumeWithException(Throwable("Failed to revoke Okta refresh token!"));
        } 
        else if ((result and 4) == 4) {
            AppLogger.log("OKTAAUTH: ...FAILED TO CLEAR DATA!");
            continuation.resumeWithException(Throwable("Failed to clear data as part of logout procedure!"));
        }
        // This cleanup runs after the continuation is resumed, for both zero and failing results,
        // but the onError path skips it.
        user.invalidate();
        val webAuthClient = oktaClient.webAuthClient;
        // webAuthClient may still be null, since createClient does not assign it.
        if (webAuthClient != null) {
            val sessionClient = webAuthClient.getSessionClient();
            if (sessionClient != null) {
                sessionClient.clear();
            }
        }
    }
}
