/*
 * Declares the timetable and notice operations. Some are one-shot suspend calls, others return
 * flows that emit dataset wrappers around events or SmartNotices, and one checks a UriLink.
 */
package repository

import app.dataset.CloudDataset
import app.dataset.WeeklyScheduleDataset
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import model.DueDatesScheduleDataset
import model.UriLink
import app.notice.SmartNotice

interface TimetableRepository {
    suspend fun observeEvents(): Flow<WeeklyScheduleDataset<List<TimetableEvent>>>

    /**
     * targetMillis is a point in time that selects which week's events to fetch.
     */
    suspend fun fetchEventsForWeek(targetMillis: Long): Flow<CloudDataset<List<TimetableEvent>>>

    /**
     * Takes the same filter map as fetchAllFiltered, but yields at most one notice, which may be
     * null.
     */
    suspend fun fetchFiltered(filters: HashMap<String, String?>): Flow<CloudDataset<SmartNotice?>>

    suspend fun fetchAllFiltered(filters: HashMap<String, String?>): Flow<CloudDataset<List<SmartNotice>>>

    suspend fun fetchByKey(key: String)

    fun observeById(key: String): Flow<CloudDataset<SmartNotice?>>

    suspend fun isEventValid(event: UriLink): Boolean

    fun eventsFetched(): Flow<CloudDataset<List<TimetableEvent>>>

    fun refresh(): Flow<DueDatesScheduleDataset<List<TimetableEvent>>>

    suspend fun sync()
}
