/*
 * Suspend block that, when invoked with a scope, copies the page's didFetchFail flag into the view
 * model's pendingLoad value.
 */
package app.news.nav

import kotlinx.coroutines.CoroutineScope
import news.api.NewsRepository

class PostUpdateOnMain(
    private val viewModel: BaseNewsViewModel,
    private val page: NewsRepository.PagingSource.PostsPage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingLoad.value = page.didFetchFail
    }
}
