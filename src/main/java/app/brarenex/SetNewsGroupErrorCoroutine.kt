/*
 * Switches to the main dispatcher and there clears the view model's pending state before handing
 * the failure to handleError.
 */
package app.brarenex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNewsGroupErrorCoroutine(
    private val cause: Throwable,
    private val viewModel: BrareNexViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            SetNewsGroupErrorMainCoroutine(cause, viewModel).run()
        }
    }

    /**
     * Runs both calls synchronously on the caller's thread; the outer run supplies the main
     * thread.
     */
    class SetNewsGroupErrorMainCoroutine(
        private val cause: Throwable,
        private val viewModel: BrareNexViewModel
    ) {
        fun run() {
            viewModel.clearPending()
            viewModel.handleError(cause)
        }
    }
}
