/*
 * Acts as the coroutine exception handler for authentication work: each uncaught exception is
 * passed, in a new coroutine on the given scope, to AuthErrorLaunch.
 */
package app.login

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class AuthJobCompletionHandler(
    private val scope: CoroutineScope,
    private val viewModel: LoginViewModel,
) : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler.Key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Adding EmptyCoroutineContext leaves the scope's context unchanged.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            AuthErrorLaunch(exception, viewModel).run()
        }
    }
}
