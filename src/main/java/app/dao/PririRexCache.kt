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
    val pririRexDao: PririRexDao = database.pririRexDao()
    val datasetMetaDao: DatasetMetaDao = database.datasetMetaDao()

    @Transaction
    open suspend fun cacheAcademicRecord(
        accessTime: Long,
        failedAt: Long,
        pririRex: List<CourseInput>?
    ) {
        // Update cached academic record
        val dataset = DatasetMeta.Dataset.ACADEMIC_RESULTS
        AppLogger.log(
            "Caching academic results: $accessTime, $failedAt, $pririRex"
        )
        if (pririRex == null) {
            datasetMetaDao.updateMeta(dataset, accessTime, accessTime, failedAt, false)
            datasetMetaDao.setAttemptUnderway(dataset, false)
        } else {
            pririRexDao.removeResults()
            pririRexDao.insertAll(pririRex)
            datasetMetaDao.updateMeta(dataset, accessTime, accessTime, 0L, false)
        }
    }

    // Without a timestamp only the attempt flag changes, otherwise the timestamp is stored
    suspend fun updateAttemptState(attemptUnderway: Boolean, timestamp: Long?) {
        val dataset = DatasetMeta.Dataset.ACADEMIC_RESULTS
        if (timestamp == null) {
            datasetMetaDao.setAttemptUnderway(dataset, attemptUnderway)
        } else {
            datasetMetaDao.updateTimestamp(dataset, timestamp)
        }
    }
}
