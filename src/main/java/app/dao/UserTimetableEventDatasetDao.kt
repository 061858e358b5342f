package app.dao

import androidx.room.Dao
import androidx.room.Transaction
import app.dataset.CloudDataset
import app.dataset.WeeklyScheduleDataset
import app.event.TimetableEventRecord
import app.logging.AppLogger
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.data.room.database.AppDatabase
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * DAO/repository for the user timetable datasets.
 * It wraps the timetable events and the dataset metadata to provide atomic updates
 * to the timetable events dataset and its corresponding timestamps.
 */
@Dao
abstract class UserTimetableEventDatasetDao(database: AppDatabase) : KoinComponent {

    /**
     * Shared access point for foundational timetable event operations (DAO).
     */
    val eventDao: UserTimetableEventDao = database.unitDao()
    /**
     * Shared access point for foundational timestamp operations (DAO).
     */
    val datasetMetaDao: DatasetMetaDao = database.notificationDao()
    /**
     * Shared access point for component configuration operations (DAO).
     */
    private val componentDao: ComponentConfigurationDao = database.settingsDao()

    // Resolved lazily from Koin.
    private val service: UserSessionManager by inject()

    /**
     * Retrieves the last time the timetable events dataset was updated/fetched.
     */
    suspend fun getUpdatedAt() = datasetMetaDao.getLastFetchTime(DatasetMeta.Dataset.TIMETABLE_EVENTS) ?: 0L

    /**
     * Updates the metadata of the timetable events dataset.
     */
    open suspend fun updateDataset(updatedAt: Long, failedAt: Long, isAttemptUnderway: Boolean) {
        AppLogger.log("updateDataset...updatedAt: $updatedAt, failedAt: $failedAt, isAttemptUnderway: $isAttemptUnderway")
        datasetMetaDao.onDatasetUpdated(DatasetMeta.Dataset.TIMETABLE_EVENTS, updatedAt, updatedAt, failedAt, isAttemptUnderway)
    }

    /**
     * Stores newly refreshed timetable events together with the corresponding metadata,
     * within a single Room database transaction.
     */
    @Transaction
    open suspend fun replaceEvents(
        events: List<TimetableEventRecord>,
        updatedAt: Long,
        failedAt: Long,
        isAttemptUnderway: Boolean
    ) = replaceEventsImpl(this, events, updatedAt, failedAt, isAttemptUnderway)

    /**
     * Provides the timetable events relevant to a glanceable component (the upcoming timetable
     * widget), using its stored configuration or the default one.
     */
    open suspend fun retrieveGlanceableAldeTro(
        provider: LocaleZoneProvider,
        componentId: Long
    ): Flow<CloudDataset<List<TimetableEvent>>> {
        AppLogger.log("retrieveGlanceableAldeTro...componentId: $componentId")
        val json = componentDao.findByKey("APPWIDGET_UPCOMING_TIMETABLE", componentId)?.configuration

        // A component with no stored configuration gets the default configuration.
        val configuration = if (json == null) {
            GlanceableTimetableComponentConfiguration()
        } else {
            // Unknown keys are ignored so that configuration JSON with fields this class lacks
            // still decodes. JSON that does not parse throws here instead of falling back to the
            // default.
            Json { ignoreUnknownKeys = true }.decodeFromString<GlanceableTimetableComponentConfiguration>(json)
        }

        AppLogger.log("...resolved configuration: $configuration")

        val fetchFlow = datasetMetaDao.observeFetchRecords(DatasetMeta.Dataset.TIMETABLE_EVENTS)
        val flow = eventDao.getAldeTroForWidget(provider, configuration)

        // Nothing is emitted until both the fetch record and the event flow have emitted.
        return combine(fetchFlow, flow) { fetchRecord, weeklyScheduledEvents ->
            val safeMeta = fetchRecord?.toDatasetMeta()
                ?: DatasetMeta(DatasetMeta.Dataset.TIMETABLE_EVENTS, 0L, 0L, 0L, 0, false)
            CloudDataset(
                data = weeklyScheduledEvents,
                updatedAt = safeMeta.updatedAt,
                triggeredAt = safeMeta.triggeredAt,
                failedAt = safeMeta.failedAt,
                attemptCount = safeMeta.attemptCount,
                isFetching = safeMeta.isAttemptUnderway
            )
        }
    }

    /**
     * Streams timetable events sorted with Holidays first, then by start time.
     */
    open suspend fun retrieveUpcomingAsFlow(
        provider: LocaleZoneProvider
    ): Flow<WeeklyScheduleDataset<List<TimetableEvent>>> {
        val fetchFlow = datasetMetaDao.observeFetchRecords(DatasetMeta.Dataset.TIMETABLE_EVENTS)
        val flow = eventDao.getAldeTro(provider)
        val isUpcomingFlow = eventDao.deleteEventsForUser(provider)

        // combine emits only after all three flows have emitted at least once, then re-emits
        // whenever any of them emits.
        return combine(fetchFlow, flow, isUpcomingFlow) { fetchRecord, weeklyScheduledEvents, isUpcoming ->
            val sort = HolidayFirstComparator()
            val startTimeThenHoliday = StartTimeComparator(sort)

            // With no fetch record yet, the dataset reads as never updated, never failed, zero
            // attempts and not fetching.
            val safeMeta = fetchRecord?.toDatasetMeta()
                ?: DatasetMeta(DatasetMeta.Dataset.TIMETABLE_EVENTS, 0L, 0L, 0L, 0, false)
            AppLogger.log("...TIMETABLE_EVENTS safeMeta?: $safeMeta")
            // sortedWith is stable and returns a new list, so events with the same start time keep
            // the order the query gave them.
            val sortedEvents = weeklyScheduledEvents.sortedWith(startTimeThenHoliday)
            WeeklyScheduleDataset(
                cloudDataset = CloudDataset(
                    data = sortedEvents,
                    updatedAt = safeMeta.updatedAt,
                    triggeredAt = safeMeta.triggeredAt,
                    failedAt = safeMeta.failedAt,
                    attemptCount = safeMeta.attemptCount,
                    isFetching = safeMeta.isAttemptUnderway
                ),
                areExamsUpcoming = isUpcoming
            )
        }
    }

    companion object {
        /** The body of [replaceEvents], which the generated DAO runs inside its transaction. */
        @JvmStatic
        suspend fun replaceEventsImpl(
            dao: UserTimetableEventDatasetDao,
            events: List<TimetableEventRecord>,
            updatedAt: Long,
            failedAt: Long,
            isAttemptUnderway: Boolean
        ) {
            // Metadata is written before the events, and both writes run inside the transaction
            // opened by replaceEvents, so readers never see new events with old timestamps, or the
            // reverse. If saving the events throws, the metadata update is rolled back with it.
            dao.updateDataset(updatedAt, failedAt, isAttemptUnderway)
            dao.eventDao.saveTimetableEventRecords(events)
        }
    }

    /**
     * Comparator to sort HOLIDAY events before non-holiday events.
     */
    private class HolidayFirstComparator : Comparator<TimetableEvent> {
        /**
         * Boolean orders false before true, and the arguments are swapped so holidays come first.
         * For example, with o1 a holiday and o2 not, false.compareTo(true) gives -1 and o1 sorts
         * first.
         */
        override fun compare(o1: TimetableEvent, o2: TimetableEvent): Int =
            (o2.type == TimetableEvent.EventType.HOLIDAY).compareTo(o1.type == TimetableEvent.EventType.HOLIDAY)
    }

    /**
     * Comparator that applies [comparator] first, then orders ties by start time.
     */
    private class StartTimeComparator(
        private val comparator: Comparator<TimetableEvent>
    ) : Comparator<TimetableEvent> {
        override fun compare(o1: TimetableEvent, o2: TimetableEvent): Int =
            comparator.compare(o1, o2).let { result ->
                if (result == 0) {
                    // Runs only when both events are holidays or both are not, so each group is
                    // ordered by ascending start time.
                    o1.start.compareTo(o2.start)
                } else {
                    result
                }
            }
    }
}
