/*
 * Creates a paginator of 10 posts for the given channel and tag, then shows posts for the view
 * model's group. An empty cache fetches the first page; otherwise cached posts are applied,
 * published and diffed on the main dispatcher before older posts are subscribed. Either way,
 * target's pending state is cleared last on the main dispatcher.
 */
package app.news.nav

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadNewsPostsCoroutine(
    private val viewModel: BaseNewsViewModel,
    private val channel: NewsGroup.NewsChannel?,
    private val tag: NewsGroup.NewsCategoryTag?,
    private val clearCache: Boolean,
    private val target: BaseNewsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            pageSource = newsRepository.getPaginator(
                10,
                channelId = channel?.id,
                tag = tag?.id,
            )

            // With clearCache, the group's cached state is dropped before pageState is read.
            if (clearCache) cachedStates.remove(groupKey())
            val cache = pageState

            // Nothing cached yet: load the first page, otherwise show the cached posts first.
            if (cache.cachedPosts.isEmpty()) {
                fetchPage(null)
            } else {
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    cache.applyUpdatedPosts()
                    publishItems()
                    diffResult.value = computeDiff(cache, false)
                }
                subscribeOlderPosts(false)
            }

            withContext(kotlinx.coroutines.Dispatchers.Main) {
                target.clearPending()
            }
        }
    }
}
