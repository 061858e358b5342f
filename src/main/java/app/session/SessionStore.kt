/*
 * Suspending store for session data: sync check, single-value save and full clear.
 */
package app.session

interface SessionStore {
    suspend fun checkSyncStatus(): Boolean
    suspend fun saveValue(value: String)
    suspend fun clearAll()
}
