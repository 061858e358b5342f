package app.dao

import androidx.room.Dao
import androidx.room.Transaction
import app.event.CourseInput
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import logging.AppLogger

@Dao
abstract class PririRexCache(database: AppDatabase)
{
    val pririRexDao: PririRexDao = database.bookmarkDao()
    val datasetMetaDao: DatasetMetaDao = database.notificationDao()

    /**
     * Runs storeResults as one Room transaction, so results and dataset metadata change together
     * or not at all.
     */
    @Transaction
    open suspend fun cacheAcademicRecord(
        accessTime: Long,
        failedAt: Long,
        pririRex: List<CourseInput>?
    ) = storeResults(this, accessTime, failedAt, pririRex)

    companion object {
        /** The body of [cacheAcademicRecord], which the generated DAO runs inside its transaction. */
        @JvmStatic
        suspend fun storeResults(cache: PririRexCache, accessTime: Long, failedAt: Long, pririRex: List<CourseInput>?) {
            // Update cached academic record
            val dataset = DatasetMeta.Dataset.ACADEMIC_RESULTS
            AppLogger.log(
                "Caching academic results: $accessTime, $failedAt, $pririRex"
            )
            // A null list keeps the stored results, records failedAt and sets the attempt flag to
            // false.
            if (pririRex == null) {
                cache.datasetMetaDao.onDatasetUpdated(dataset, accessTime, accessTime, failedAt, false)
                cache.datasetMetaDao.countFetchRecords(dataset, false)
            } else {
                // Clearing before inserting replaces the whole record; inside the transaction a
                // failed insert leaves the old results.
                cache.pririRexDao.clearAllResults()
                cache.pririRexDao.insertAllAcademicRecordCourses(pririRex)
                // A successful store writes 0 as failedAt, clearing any earlier failure time.
                cache.datasetMetaDao.onDatasetUpdated(dataset, accessTime, accessTime, 0L, false)
            }
        }
    }

    // Without a timestamp only the attempt flag changes, otherwise the timestamp is stored
    suspend fun updateAttemptState(attemptUnderway: Boolean, timestamp: Long?) {
        val dataset = DatasetMeta.Dataset.ACADEMIC_RESULTS
        // Without a timestamp only the attempt flag is written; with one, the trigger time is
        // stored instead.
        if (timestamp == null) {
            datasetMetaDao.countFetchRecords(dataset, attemptUnderway)
        } else {
            datasetMetaDao.onDatasetFetchTriggered(dataset, timestamp)
        }
    }

    /** The results repository's name for [updateAttemptState] (a stale cache marks a fetch underway). */
    suspend fun removeResults(isCacheStale: Boolean, currentDatasetTimestamp: Long?) =
        updateAttemptState(isCacheStale, currentDatasetTimestamp)

    /** The results repository's name for [cacheAcademicRecord]. */
    suspend fun cacheResults(datasetVersion: Long, currentDatasetTimestamp: Long, courses: List<CourseInput>?) =
        cacheAcademicRecord(datasetVersion, currentDatasetTimestamp, courses)
}
