package app.news.nav

import kotlinx.coroutines.launch

// Reports a failed news load and clears the pending state on the main thread.
class NewsExceptionHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val reporter: logging.AppLogger.Reporter,
    private val viewModel: app.news.nav.BaseNewsViewModel,
) : kotlin.coroutines.AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler),
    kotlinx.coroutines.CoroutineExceptionHandler {

    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the error work runs in a new coroutine in scope;
        // EmptyCoroutineContext adds nothing to the context.
        scope.launch(scope.coroutineContext + kotlin.coroutines.EmptyCoroutineContext) {
            viewModel.loadNewsErrorCoroutine(exception, reporter)
        }
    }

}
