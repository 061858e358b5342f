/*
 * Turns Okta web-authorization results into ResultListener calls. A cancel maps to onComplete, an
 * error passes the exception to onError, AUTHORIZED produces LoginTokens built from the session's
 * ID token, and SIGNED_OUT sends a message asking for the sign-in flow. Any other status is only
 * logged.
 */
package app.login

import app.user.UserSessionManager
import callbacks.ResultListener
import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.ResultCallback
import com.okta.oidc.clients.sessions.SessionClient
import com.okta.oidc.util.AuthorizationException
import logging.AppLogger

public class OktaAuthCallback(
    
    private val callback: ResultListener,
    private val sessionClient: SessionClient
):
    ResultCallback<AuthorizationStatus, AuthorizationException>
{
    
    override fun onCancel() {
        AppLogger.log("OKTAAUTH: Okta says authorization canceled!");
        // Cancellation is reported to the listener as completion, not as an error.
        callback.onComplete();
    }

    override fun onError(msg: String?, exception: AuthorizationException?) {
        AppLogger.log("OKTAAUTH: Okta says error encountered! msg: $msg, error: $exception");
        callback.onError(exception);
    }

    override fun onSuccess(status: AuthorizationStatus) 
    {
        AppLogger.log("OKTAAUTH: onSuccess (NOT NECESSARILY SUCCESSFUL), status: ${status.name}");
        // Okta calls onSuccess for every status, so only these two branches act on it.
        if (status == AuthorizationStatus.AUTHORIZED) 
        {
            AppLogger.log("OKTAAUTH: Okta says client is authorized!");
            val tokens = sessionClient.getTokens();
            // A missing ID token throws out of this callback instead of going to callback.onError.
            if (tokens.getIdToken() == null) {
                throw IllegalStateException("Could not convert Tokens to domain!");
            }
            val iDToken = tokens.getIdToken();
            callback.onResult(UserSessionManager.LoginTokens(iDToken!!));
        } 
        else if (status == AuthorizationStatus.SIGNED_OUT) 
        {
            AppLogger.log("OKTAAUTH: Okta says client is signed out!");
            callback.onMessage("launchSigninFlow-okta-indicated-signedOut");
        }
    }
}
