/*
 * Pairs a value with its sync state; withData swaps the value while keeping every timestamp, count
 * and flag unchanged.
 */
package app.dataset

data class CloudDataset<T>(
    val data: T,
    val updatedAt: Long,
    val triggeredAt: Long,
    val failedAt: Long,
    val attemptCount: Int,
    val isFetching: Boolean,
) {
    /**
     * True only when triggeredAt equals updatedAt; e.g. triggered 100 and updated 100 gives true,
     * while updated 90 gives false.
     */
    val isSynced: Boolean
        get() = this.triggeredAt - this.updatedAt == 0L

    /** [isSynced] in the call form most of its readers use. */
    @JvmName("isSyncedNow")
    fun isSynced(): Boolean = isSynced

    fun <N> withData(data: N): CloudDataset<N> =
        CloudDataset(data, updatedAt, triggeredAt, failedAt, attemptCount, isFetching)

    override fun toString(): String =
        "cloudDataset: $isSynced, updatedAt: $updatedAt, triggeredAt: {$triggeredAt}, failedAt: $failedAt, " +
            "attemptCount: $attemptCount, isFetching: $isFetching"
}
