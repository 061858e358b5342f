/*
 * On the main dispatcher, passes the fetch error to handleError, then clears target's loading flag
 * and pending state.
 */
package app.news.nav

import kotlinx.coroutines.withContext

internal suspend fun app.news.nav.BaseNewsViewModel.fetchPageErrorCoroutine(
    e: Throwable,
    target: app.news.nav.BaseNewsViewModel,
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        handleError(e)
        target.isLoading = false
        target.clearPending()
    }
}
