package app.dao

import androidx.room.Dao
import androidx.room.Transaction
import app.dataset.CloudDataset
import app.event.FSSmartCard
import app.notice.SmartNotice
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta.Dataset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * DAO/repository for the smart notices dataset: the cached notices together with the dataset metadata
 * (when they were fetched, whether a fetch is underway).
 */
@Dao
abstract class SmartNoticesDatasetDao(database: AppDatabase) {
    val noticeDao: SmartNoticeDao = database.eventDao()
    val datasetMetaDao: DatasetMetaDao = database.notificationDao()

    open suspend fun updateDatasetMeta(updatedAt: Long, failedAt: Long, isAttemptUnderway: Boolean) =
        datasetMetaDao.onDatasetUpdated(Dataset.SMART_NOTICES, updatedAt, updatedAt, failedAt, isAttemptUnderway)

    /** Stores freshly fetched notices together with the dataset metadata, in one transaction. */
    @Transaction
    open suspend fun cacheNotices(cards: List<FSSmartCard>, updatedAt: Long, failedAt: Long, isAttemptUnderway: Boolean) {
        updateDatasetMeta(updatedAt, failedAt, isAttemptUnderway)
        noticeDao.replaceAll(cards, updatedAt)
    }

    /** Marks a fetch as started at [triggeredAt], or only sets the underway flag without a time. */
    suspend fun markAttemptUnderway(isAttemptUnderway: Boolean, triggeredAt: Long? = null) {
        if (triggeredAt == null) {
            datasetMetaDao.countFetchRecords(Dataset.SMART_NOTICES, isAttemptUnderway)
        } else {
            datasetMetaDao.onDatasetFetchTriggered(Dataset.SMART_NOTICES, triggeredAt)
        }
    }

    fun observeSmartNotice(id: String): Flow<CloudDataset<SmartNotice?>> =
        withMeta(noticeDao.observeSmartNotice(id).map { it?.toDomain() })

    fun observeSmartCards(now: Long): Flow<CloudDataset<List<SmartNotice>>> = withMeta(noticeDao.observeActiveNotices(now))

    fun observeSmartCard(now: Long): Flow<CloudDataset<SmartNotice?>> = withMeta(noticeDao.observeNextNotice(now))

    private fun <T> withMeta(flow: Flow<T>): Flow<CloudDataset<T>> =
        combine(datasetMetaDao.observeFetchRecords(Dataset.SMART_NOTICES), flow) { meta, data ->
            CloudDataset(
                data,
                meta?.updatedAt ?: 0L,
                meta?.triggeredAt ?: 0L,
                meta?.failedAt ?: 0L,
                meta?.attemptCount ?: 0,
                meta?.isAttemptUnderway ?: false
            )
        }
}
