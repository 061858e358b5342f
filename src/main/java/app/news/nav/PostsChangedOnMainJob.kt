package app.news.nav

import diff.DiffResult

class PostsChangedOnMainJob(val viewModel: BaseNewsViewModel, val state: DiffResult, val cache: NewsPostsCache) { suspend operator fun invoke() {

    viewModel.handleDiffResult(
        state, cache
    )

}
}
