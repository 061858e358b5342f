package app.news.nav

import app.news.diff.ListDiffState
import kotlinx.coroutines.CoroutineScope

class SetIdleStateOnMain(
    private val viewModel: BaseNewsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.diffResult.value = ListDiffState.Status.Idle
    }
}
