/*
 * Handles the result of an Okta session-clearing request: success only logs an info message, and
 * failure logs the exception while leaving the error string unused.
 */
package edu.fendatix.monashmobile.presentation.login

import com.okta.oidc.RequestCallback
import com.okta.oidc.util.AuthorizationException
import logging.AppLogger

/**
 * A [RequestCallback] for handling session clearing responses.
 */
class SessionRequestCallback : RequestCallback<Int, AuthorizationException> {
    override fun onSuccess(result: Int) {
        AppLogger.info("OKTAAUTH: onSuccess...clearedSession after unrecoverable error!")
    }

    override fun onError(error: String?, exception: AuthorizationException?) {
        AppLogger.error(exception)
    }
}
