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
    @Query("SELECT * FROM DatasetMeta WHERE dataset = :dataset")
    fun observeFetchRecords(dataset: Dataset): Flow<DatasetMetaEntity?>

    @Query("SELECT updatedAt FROM DatasetMeta WHERE dataset = :dataset")
    suspend fun getLastFetchTime(dataset: Dataset): Long?

    @Query("UPDATE DatasetMeta SET isAttemptUnderway = :attemptUnderway WHERE dataset = :dataset")
    suspend fun countFetchRecords(dataset: Dataset, attemptUnderway: Boolean) : Int

    @Query("UPDATE DatasetMeta SET triggeredAt = :triggeredAt, updatedAt = 0, isAttemptUnderway = 1 WHERE dataset = :dataset")
    suspend fun updateTriggeredAt(dataset: Dataset, triggeredAt: Long): Int

    @Query("UPDATE DatasetMeta SET updatedAt = :updatedAt, failedAt = :failedAt WHERE dataset = :dataset")
    suspend fun updateStatus(dataset: Dataset, updatedAt: Long, failedAt: Long?): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFetchRecords(vararg entity: DatasetMetaEntity)

    @Transaction
    suspend fun onDatasetFetchTriggered(dataset: Dataset, triggeredAt: Long) {
        if (updateTriggeredAt(dataset, triggeredAt) < 1) {
            insertFetchRecords(DatasetMetaEntity(dataset, 0, triggeredAt, 0,true))
        }
    }

    @Transaction
    suspend fun onDatasetUpdated(dataset: Dataset, updatedAt: Long, triggeredAt: Long, failedAt: Long, attemptUnderway: Boolean) {
        if (updateStatus(dataset, updatedAt, failedAt) < 1) {
            insertFetchRecords(DatasetMetaEntity(dataset, updatedAt, triggeredAt, failedAt, attemptUnderway))
        }
    }

    @Transaction
    suspend fun shouldFetch(dataset: Dataset, now: Long): Boolean {
        val lastFetch = getLastFetchTime(dataset) ?: 0
        return lastFetch + dataset.durationMillis < now
    }
}
