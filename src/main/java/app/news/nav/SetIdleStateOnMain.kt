/*
 * Suspend block that resets the view model's diffResult to DiffResult.Idle when invoked with a
 * scope.
 */
package app.news.nav

import diff.DiffResult
import kotlinx.coroutines.CoroutineScope

class SetIdleStateOnMain(
    private val viewModel: BaseNewsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.diffResult.value = DiffResult.Idle
    }
}
