/*
 * Starts the Okta web sign-in from the login fragment. It creates a client from the fragment's
 * auth manager and registers a callback that forwards results to the presenter's authCallback. It
 * then launches sign-in and stores the client back on the auth manager.
 */
package app.login

import edu.fendatix.monashmobile.presentation.login.LoginFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun LoginSignInCoroutine(loginScope: CoroutineScope, fragment: LoginFragment) {
    val authConfig = fragment.authManager
    val ctx = fragment.requireActivity()
    val callback = fragment.createPresenter().authCallback

    logging.AppLogger.log("OKTAAUTH: launchSigninFlow...")

    val client = authConfig.createClient(ctx)
    val sesssionClient = client.sessionClient
    client.registerCallback(
        OktaAuthCallback(callback, sesssionClient),
        ctx
    )
    logging.AppLogger.log("OKTAAUTH: Attempting signin...")
    client.signIn(ctx, null)

    authConfig.webAuthClient = client
}
