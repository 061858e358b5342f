package repository

/**
 * Source of the synchronization status.
 */
interface SyncStatusSource {
    /**
     * Fetches the synchronization status from the data source.
     */
    suspend fun fetchStatus()
}
