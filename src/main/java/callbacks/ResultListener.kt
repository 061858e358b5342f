/*
 * Interface for receiving UserSessionManager.LoginTokens results, errors and messages; onComplete
 * does nothing unless overridden.
 */
package callbacks

import app.user.UserSessionManager

interface ResultListener {
    fun onResult(result: UserSessionManager.LoginTokens)
    fun onComplete() {}
    fun onError(error: Throwable?)
    fun onMessage(message: String)
}
