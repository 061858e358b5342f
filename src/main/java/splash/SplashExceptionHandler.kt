/*
 * Reports uncaught coroutine failures from splash loading. A new coroutine is launched in the
 * supplied scope, and it calls showSplashError, which switches to the main thread and gives the
 * error to the activity's presenter.
 */
package splash

import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A CoroutineExceptionHandler that handles an exception thrown in loading on the Splash screen.
 */
class SplashExceptionHandler(private val scope: CoroutineScope, private val activity: SplashActivity) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so it launches a coroutine to call the suspending
        // showSplashError. Adding EmptyCoroutineContext leaves the scope's context as it is.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            showSplashError(exception, activity)
        }
    }
}
