/*
 * Passes a computed list state and its cache to the view model's handleDiffResult.
 */
package app.news.nav

import diff.DiffResult as ListState

class PostsChangedOnMainJob(val viewModel: BaseNewsViewModel, val state: ListState, val cache: NewsPostsCache) { suspend operator fun invoke() {

    viewModel.handleDiffResult(
        state, cache
    )

}
}
