/*
 * A coroutine exception handler for the login flow. It relays each uncaught exception, in a new
 * coroutine on the given scope, to the login error path, which hides loading and shows the error
 * on the main dispatcher.
 */
package app.login

import edu.fendatix.monashmobile.presentation.login.LoginFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginExceptionHandler(val scope: CoroutineScope, val fragment: LoginFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            LoginErrorCoroutine(exception, fragment)
        }
    }
}
