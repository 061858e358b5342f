/*
 * Resolves a diff for the current page state in the caller's context, then handles it on the main
 * dispatcher.
 */
package app.news.nav

import kotlinx.coroutines.withContext

internal suspend fun app.news.nav.BaseNewsViewModel.refreshIfNeededCoroutine() {
    val cache = pageState
    val diff = resolveDiff()
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        handleDiffResult(diff, cache)
    }
}
