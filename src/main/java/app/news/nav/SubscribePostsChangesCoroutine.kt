package app.news.nav

import kotlinx.coroutines.withContext

internal suspend fun app.news.nav.BaseNewsViewModel.subscribePostsChangesCoroutine(cache: app.news.nav.NewsPostsCache) {
    val diff = computeDiff(cache, false)
    if (analytics.internal.DisplayFormatHelper.isOutsideRange(diff, state?.value)) {
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            postsChangedOnMainJob(this@subscribePostsChangesCoroutine, diff, cache)
        }
    } else {
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            postsLiveDataUpdate(this@subscribePostsChangesCoroutine, cache)
        }
    }
}
