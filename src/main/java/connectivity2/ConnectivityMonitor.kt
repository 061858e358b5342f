/*
 * Contract for a connectivity watcher that can be started and stopped, can be queried, and reports
 * changes through success and error callbacks within a coroutine scope.
 */
package connectivity2

import kotlinx.coroutines.CoroutineScope

interface ConnectivityMonitor {
    fun start()
    fun stop()

    fun isActive(): Boolean
    fun isAllowed(
        str: String
    ): Boolean

    fun observe(
        scope: CoroutineScope,
        action: () -> Any,
        action2: (Throwable) -> Any
    )
}
