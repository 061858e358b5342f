/*
 * Marks the view model as loading by setting loadingState to true. The outer run switches to the
 * main dispatcher first because the LiveData value is set directly.
 */
package app.brarenex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNewsGroupSelectionCoroutine(
    private val viewModel: BrareNexViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            SetNewsGroupSelectionMainCoroutine(viewModel).run()
        }
    }

    class SetNewsGroupSelectionMainCoroutine(private val viewModel: BrareNexViewModel) {
        fun run() {
            viewModel.loadingState.value = true
        }
    }
}
