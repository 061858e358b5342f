/*
 * Runs FetchErrorLogAction for the given throwable on the main dispatcher and suspends until the
 * logging finishes.
 */
package exams.schedule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchErrorLogger(
    private val throwable: kotlin.Throwable
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        FetchErrorLogAction(throwable)()
    }
}
