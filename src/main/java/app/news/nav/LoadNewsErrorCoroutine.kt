/*
 * On the main dispatcher, reports a news load failure through the given reporter, then clears
 * pending state.
 */
package app.news.nav

import kotlinx.coroutines.withContext

internal suspend fun app.news.nav.BaseNewsViewModel.loadNewsErrorCoroutine(
    throwable: Throwable,
    reporter: logging.AppLogger.Reporter,
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        reporter.report(throwable)
        clearPending()
    }
}
