/*
 * Coroutine exception handler that turns an uncaught failure into a new coroutine in the given
 * scope, which runs SetNewsGroupErrorCoroutine to report the error to the view model.
 */
package app.brarenex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class NewsGroupExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: BrareNexViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        val coroutine = SetNewsGroupErrorCoroutine(exception, viewModel)
        // Adding EmptyCoroutineContext leaves the scope's context unchanged, so the launch uses
        // the scope's own job and dispatcher.
        scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
            coroutine.run()
        }
    }
}
