/*
 * Keeps one row per dataset in dataset_meta, recording when a fetch was last triggered, when it
 * last succeeded and failed, and whether an attempt is underway. Writes follow an
 * update-then-insert pattern. A conditional UPDATE refuses to move a timestamp backwards, and when
 * it touches no row, a REPLACE insert writes the record instead. isStale, and its alias
 * shouldFetch, decide whether to fetch by comparing the last success time plus the dataset's
 * durationMillis against now.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.entity.DatasetMetaEntity
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta.Dataset
import kotlinx.coroutines.flow.Flow

@Dao
interface DatasetMetaDao {
    @Query("SELECT * FROM dataset_meta WHERE dataset = :dataset")
    fun observeFetchRecords(dataset: Dataset): Flow<DatasetMetaEntity?>

    @Query("SELECT last_updated_at FROM dataset_meta WHERE dataset = :dataset LIMIT 1")
    suspend fun getLastFetchTime(dataset: Dataset): Long?

    @Query("SELECT COUNT(dataset) FROM dataset_meta WHERE dataset = :dataset AND attempt_underway = :attemptUnderway LIMIT 1")
    suspend fun countFetchRecords(dataset: Dataset, attemptUnderway: Boolean) : Int

    /**
     * Matches only an existing row whose stored trigger time is not later than triggeredAt. It
     * returns the number of rows changed, which is 0 or 1.
     */
    @Query("UPDATE dataset_meta SET last_trigger_at = :triggeredAt, attempt_underway = 1 WHERE dataset = :dataset AND last_trigger_at <= :triggeredAt")
    suspend fun updateTriggeredAt(dataset: Dataset, triggeredAt: Long): Int

    /**
     * A null failedAt makes last_failed_at <= NULL never true in SQLite, so no row is updated and
     * the method returns 0.
     */
    @Query("UPDATE dataset_meta SET last_updated_at = :updatedAt, last_failed_at = :failedAt, attempt_underway = 0 " +
            "WHERE (dataset = :dataset AND last_updated_at <= :updatedAt AND last_failed_at <= :failedAt)")
    suspend fun updateStatus(dataset: Dataset, updatedAt: Long, failedAt: Long?): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFetchRecords(vararg entity: DatasetMetaEntity)

    @Transaction
    suspend fun onDatasetFetchTriggered(dataset: Dataset, triggeredAt: Long) {
        // A zero count comes both from a missing row and from a stored last_trigger_at later than
        // triggeredAt. In either case a record is inserted with updated and failed times of 0 and
        // attempt_underway true.
        if (updateTriggeredAt(dataset, triggeredAt) < 1) {
            insertFetchRecords(DatasetMetaEntity(dataset, 0, triggeredAt, 0,true))
        }
    }

    @Transaction
    suspend fun onDatasetUpdated(dataset: Dataset, updatedAt: Long, triggeredAt: Long, failedAt: Long, attemptUnderway: Boolean) {
        // The insert writes every passed field, including triggeredAt and attemptUnderway, which
        // updateStatus does not set.
        if (updateStatus(dataset, updatedAt, failedAt) < 1) {
            insertFetchRecords(DatasetMetaEntity(dataset, updatedAt, triggeredAt, failedAt, attemptUnderway))
        }
    }

    @Transaction
    suspend fun isStale(dataset: Dataset, now: Long): Boolean {
        // A missing row counts as never fetched. For example, lastFetch 1000 and durationMillis
        // 60000 give not stale at now 61000 (61000 < 61000 is false) and stale at 61001.
        val lastFetch = getLastFetchTime(dataset) ?: 0
        return lastFetch + dataset.durationMillis < now
    }

    /** The name the generated DAO (DatasetMetaDaoImpl) and its callers use for [isStale]. */
    suspend fun shouldFetch(dataset: Dataset, now: Long): Boolean = isStale(dataset, now)
}
