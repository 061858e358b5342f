/*
 * Computes a diff for the given cache. On the main dispatcher it runs PostsChangedOnMainJob when
 * isOutside reports the diff outside state's value, otherwise PostsLiveDataUpdate.
 */
package app.news.nav

import kotlinx.coroutines.withContext

internal suspend fun app.news.nav.BaseNewsViewModel.subscribePostsChangesCoroutine(cache: app.news.nav.NewsPostsCache) {
    val diff = computeDiff(cache, false)
    if (diff.isOutside(state?.value)) {
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            PostsChangedOnMainJob(this@subscribePostsChangesCoroutine, diff, cache)()
        }
    } else {
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            PostsLiveDataUpdate(this@subscribePostsChangesCoroutine, cache)()
        }
    }
}
