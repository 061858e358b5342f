/*
 * Stores the view model's diff, computed from the cache, into diffResult.
 */
package app.news.nav

class PostsLiveDataUpdate(val viewModel: BaseNewsViewModel, val cache: NewsPostsCache) { suspend operator fun invoke() {

    viewModel.diffResult.value = viewModel.computeDiff(cache = cache)

}}
