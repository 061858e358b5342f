/*
 * Keeps a local cache of timetable events and exposes it as Flows, refreshing it from the network
 * when incoming metadata is newer than the cache. isEventValid checks staleness and connectivity,
 * then marks the dataset fetch as triggered. It fetches all events under a 90-second timeout,
 * converts them to records, and writes them with the completion state. Network-class failures
 * enqueue a unique autoretry worker, and the finally step resets the flag, updates the metadata
 * and refreshes widgets. sync subscribes to the user status stream and launches one fetch per
 * emission, while smart-notice calls pass through to RemoteDataSource.
 */
package app.data.repository

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.dao.toDueDatesScheduleDataset
import app.dao.toUpcomingExamsDataset
import app.dao.UserTimetableEventDatasetDao
import app.dataset.CloudDataset
import app.dataset.WeeklyScheduleDataset
import app.event.TimetableEventRecord
import app.exception.NetworkConnectionException
import app.notice.SmartNotice
import app.remote.RemoteDataSource
import app.user.UserSessionManager
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.functions.FirebaseFunctionsException
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.data.work.TimetableAutoretryWorker
import edu.fendatix.monashmobile.domain.common.model.DatasetMeta.Dataset
import app.components.ComponentUpdater
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import model.DueDatesScheduleDataset
import model.UriLink
import okhttp3.internal.http2.ConnectionShutdownException
import repository.TimetableRepository
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

class StudentFirebaseRepository(
    internal val context: Context,
    private val connectivityStateFlowHolder: ConnectivityHolder,
    private val timeProvider: LocaleZoneProvider,
    private val userTimetableEventDatasetDao: UserTimetableEventDatasetDao,
    private val smartNoticesRepository: RemoteDataSource,
    private val user: UserSessionManager
) : TimetableRepository {

    /**
     * Guards against overlapping cache population. It is set true just before fetching, and reset
     * in the finally block or when the cache turns out to be fresh.
     */
    private var isPopulatingTimetableCache = false
    /**
     * When true, sync returns at once without replacing the status subscription.
     */
    internal var isFetchingTimetable = false
    /**
     * Holds the current status subscription so that sync can dispose it before creating another
     * one.
     */
    private var fetchSubscription: Disposable? = null

    override suspend fun observeEvents(): Flow<WeeklyScheduleDataset<List<TimetableEvent>>> =
        userTimetableEventDatasetDao.retrieveUpcomingAsFlow(timeProvider)


    /**
     * Returns false only when the cache is not stale; otherwise it returns true, even when a
     * population is already running or the fetch failed. For example, delayMillis 2000 against a
     * cached updatedAt of 1000 is stale, so a fetch proceeds.
     */
    override suspend fun isEventValid(d: UriLink): Boolean {
        AppLogger.debug("potentiallyPopulateTimetableCache...events metadata updatedAt: ${d.delayMillis}")
        if (isEventsCacheStale(d).not()) {
            AppLogger.debug("...events cache is populated and not stale, so not attempting to fetch.")
            isPopulatingTimetableCache = false
            return false
        }
        if (isPopulatingTimetableCache) {
            AppLogger.debug("...already populating timetable cache.")
            return true
        }
        try {
            // This exact message is matched by the else branch of isNetworkError, so a failed
            // connectivity check is treated as a network error and schedules a retry.
            if (connectivityStateFlowHolder.stateFlow.value != ConnectivityState.REACHABLE)
                throw Exception("Internet was unreachable at time of fetch call.")
            isPopulatingTimetableCache = true
            val triggeredAt = d.delayMillis
            // A non-null triggeredAt makes updateTimetableDatasetMeta record the fetch start
            // through onDatasetFetchTriggered.
            updateTimetableDatasetMeta(true, triggeredAt)
            // After 90000 ms the timeout throws, and the catch below handles it like any other
            // failure.
            val allEventsResult = withTimeout(90000, FetchAllEventsCoroutine(this))
            AppLogger.debug("...fetched allEventsResult of size: ${allEventsResult.size}")
            val events = mutableListOf<TimetableEventRecord>()
            // Any event for which TimetableEventRecord.from returns null is dropped rather than
            // failing the whole batch.
            allEventsResult.forEach {
                val entity = TimetableEventRecord.from(it)
                entity?.apply { events.add(this) }
            }
            // On success the records replace the cached events, stored with the trigger time, a
            // completedAt of 0 and success true.
            cacheAldeTro(triggeredAt, 0, true, events)
        } catch (e: Exception) {
            AppLogger.error(e, "Failed to fetch allEventsResult!")
            if (isNetworkError(e)) {
                // The retry worker runs only with a connected network and is requested as
                // expedited. If the expedited quota is used up, the request is dropped.
                val worker = OneTimeWorkRequestBuilder<TimetableAutoretryWorker>()
                    .setConstraints(
                        Constraints.Builder().apply {
                            setRequiredNetworkType(NetworkType.CONNECTED)
                        }.build()
                    )
                    .setExpedited(
                        OutOfQuotaPolicy.DROP_WORK_REQUEST
                    )
                    .build()

                // With KEEP, a pending worker already named timetableAutoretry stays in place and
                // this new request is discarded, so at most one retry is queued.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("timetableAutoretry", ExistingWorkPolicy.KEEP, worker)
            }
            // On failure only the metadata is updated, with triggeredAt 0, the current time as
            // completedAt and success false; the cached events are left as they were.
            cacheAldeTro(0, System.currentTimeMillis(), false, null)
        } finally {
            AppLogger.debug("...finally, resetting isPopulatingTimetableCache and updating AppWidgets...")
            isPopulatingTimetableCache = false
            // With a null timestamp this calls countFetchRecords with isAttemptUnderway false for
            // the timetable dataset.
            updateTimetableDatasetMeta(false, null)
            (context.applicationContext as ComponentUpdater).update(
                null,
                mapOf("targetResourceId" to android.R.id.list)
            )
        }
        return true
    }

    /**
     * combine emits only after both the metadata flow and the exam-events flow have emitted, and
     * then again on each later emission from either one.
     */
    override fun eventsFetched(): Flow<CloudDataset<List<TimetableEvent>>> {
        val metaFlow = userTimetableEventDatasetDao.datasetMetaDao.observeFetchRecords(Dataset.TIMETABLE_EVENTS)
        val eventsFlow = userTimetableEventDatasetDao.eventDao.retrieveCurrentExamEventsAsFlow(timeProvider)
        return combine(metaFlow, eventsFlow) { meta, events -> toUpcomingExamsDataset(meta, events) }
    }

    override suspend fun fetchEventsForWeek(startTimeMillis: Long): Flow<CloudDataset<List<TimetableEvent>>> {
        return userTimetableEventDatasetDao.retrieveGlanceableAldeTro(timeProvider, startTimeMillis)
    }

    /**
     * Merges three sources, the fetch metadata, assessment events and the user's service blocks,
     * into one due-dates dataset.
     */
    override fun refresh(): Flow<DueDatesScheduleDataset<List<TimetableEvent>>> {
        val metaFlow = userTimetableEventDatasetDao.datasetMetaDao.observeFetchRecords(Dataset.TIMETABLE_EVENTS)
        val userFlow = user.serviceBlocks
        return combine(
            metaFlow,
            userTimetableEventDatasetDao.eventDao.retrieveAssessmentEventsAsFlow(timeProvider),
            userFlow,
        ) { meta, events, serviceBlocks -> toDueDatesScheduleDataset(meta, events, serviceBlocks) }
    }


    /**
     * A null entities list means keep the existing events and update only the fetch metadata; a
     * non-null list replaces the events and the metadata together.
     */
    private suspend fun cacheAldeTro(
        triggeredAt: Long,
        completedAt: Long,
        success: Boolean,
        entities: List<TimetableEventRecord>?
    ) {
        AppLogger.debug("cacheAldeTro...")
        // Update flag in event metadata to show attempt has finished,
        // save completed timestamp, and flag whether attempt was successful or not.
        if (entities == null)
            userTimetableEventDatasetDao.updateDataset(triggeredAt, completedAt, success)
        else userTimetableEventDatasetDao.replaceEvents(
            entities, triggeredAt, completedAt, success
        )
    }

    /**
     * Returns true when [d] is more recent than the cached events.
     */
    private suspend fun isEventsCacheStale(d: UriLink) =
        d.delayMillis > userTimetableEventDatasetDao.getUpdatedAt()

    /**
     * A Functions error counts when its cause is an IOException (which covers ConnectException and
     * UnknownHostException) or a ConnectionShutdownException. Firestore and
     * NetworkConnectionException errors count only when their messages match the given text. Any
     * other value is cast to Exception, so callers must pass an Exception.
     */
    private fun isNetworkError(e: Any?): Boolean {
        AppLogger.debug("")
        return when (e) {
            is FirebaseFunctionsException -> e.cause?.run {
                this is IOException || this is ConnectException
                        || this is ConnectionShutdownException
                        || this is UnknownHostException && message?.contains(
                    "Unable to resolve host",
                    ignoreCase = false
                ) == true
            } ?: false

            is FirebaseFirestoreException -> e.message?.contains(
                "Failed to get document because the client is offline.",
                ignoreCase = false
            ) ?: false

            is NetworkConnectionException ->
                e.message.contains("Network connection error!", ignoreCase = false)

            else -> (e as Exception).message?.contains(
                "Internet was unreachable at time of fetch call.",
                ignoreCase = false
            ) ?: false
        }
    }

    /**
     * Has two modes: a null triggeredAt updates the attempt-underway state, while a non-null value
     * records when the fetch was triggered.
     */
    internal suspend fun updateTimetableDatasetMeta(isAttemptUnderway: Boolean, triggeredAt: Long?) {
        if (triggeredAt == null)
            userTimetableEventDatasetDao.datasetMetaDao
                .countFetchRecords(Dataset.TIMETABLE_EVENTS, isAttemptUnderway)
        else userTimetableEventDatasetDao.datasetMetaDao
            .onDatasetFetchTriggered(Dataset.TIMETABLE_EVENTS, triggeredAt)
    }

    /**
     * Dismisses the smart notice with this id through the remote data source.
     */
    override suspend fun fetchByKey(id: String) {
        smartNoticesRepository.dismiss(id)
    }

    override suspend fun fetchFiltered(filters: HashMap<String, String?>): Flow<CloudDataset<SmartNotice?>> {
        return smartNoticesRepository.getCurrentSmartNotice(filters)
    }

    override suspend fun fetchAllFiltered(filters: HashMap<String, String?>): Flow<CloudDataset<List<SmartNotice>>> {
        return smartNoticesRepository.getSmartNotices(filters)
    }

    override fun observeById(id: String): Flow<CloudDataset<SmartNotice?>> {

        return smartNoticesRepository.observeEvent(id)
    }

    /**
     * Returns soon after subscribing, because the launched fetches run under their own
     * SupervisorJob, not as children of this coroutineScope.
     */
    override suspend fun sync() {
        coroutineScope {

            AppLogger.debug("fetchTimetable...")
            if (isFetchingTimetable) {
                AppLogger.debug("...already fetching timetable.")
                return@coroutineScope
            }

            // Disposing first ensures that repeated sync calls do not pile up subscriptions.
            fetchSubscription?.dispose()
            // Adding a parentless SupervisorJob replaces the scope's Job. A failure in one
            // launched fetch therefore does not cancel the others, and coroutineScope does not
            // wait for them.
            val fetchScope = CoroutineScope(coroutineContext + SupervisorJob())
            // Each status emission launches fetchTimetableCoroutine with that metadata. An error
            // is logged and ends the subscription, so no later fetches happen until sync is called
            // again.
            fetchSubscription = user.observeStatus().subscribe({ eventsMetadata ->
                fetchScope.launch { fetchTimetableCoroutine(eventsMetadata) }
            }, { error ->
                    AppLogger.warn(
                        error,
                        """
                        Error observing status, so unable to fetch timetable:${error.message}
                    """.trimIndent()
                    )
            })


        }
    }

}
