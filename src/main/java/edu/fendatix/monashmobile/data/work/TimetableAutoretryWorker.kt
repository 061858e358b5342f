/*
 * A WorkManager coroutine job that, for a signed-in Firebase user, waits for connectivity to turn
 * REACHABLE and then re-reads the user's Firestore document from the server to refresh the
 * timetable. doWork bridges a launched collector into its own return value through a cancellable
 * continuation. retryFetch resumes that continuation with success, while the exception handler
 * resumes it with retry or failure. A private Job owns the collector and is cancelled however
 * doWork exits. getForegroundInfo supplies the notification used when the work runs in the
 * foreground.
 */
package edu.fendatix.monashmobile.data.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import app.connectivity.AppConfigState
import app.connectivity.ConnectivityStateFlowFactory
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.R
import app.event.EventsDto
import app.firebase.awaitTaskResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import repository.TimetableRepository
import presentation.state.StateFlowHolder
import app.auth.user.FirestoreRefs
import kotlin.coroutines.resume

/**
 * Waits until the device reports a reachable connection and then retries fetching
 * the signed-in user's timetable.
 */
class TimetableAutoretryWorker(

    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Resolved from Koin on first read; connectivity tracking is only created through it when the
     * app is in the background.
     */
    private val store: ConnectivityStateFlowFactory by lazy { get() }
    /**
     * Read only as a snapshot Boolean through stateFlow.value and never collected; false is
     * treated as the app being in the background.
     */
    private val foregroundState: StateFlowHolder by lazy { get() }

    /**
     * Returns failure right away without a signed-in user, and otherwise suspends until the
     * collector's outcome arrives. With runAttemptCount 0 to 3 an error gives retry, and from 4
     * onward it gives failure.
     */
    override suspend fun doWork(): Result {
        try {
            // if the user is not authenticated, do not autofetch
            val firebaseAuth = FirebaseAuth.getInstance()
            if (firebaseAuth.currentUser == null) {
                AppLogger.logger.warn("Attempted authenticated work for unauthenticated user!")
                return Result.failure()
            }
            // the uid must be set as well
            if (firebaseAuth.currentUser?.uid == null) {
                AppLogger.logger.warn("User seems authenticated however uid not set!")
                return Result.failure()
            }
            // wait 10 seconds before starting
            delay(10000)
            // A separate Job, not tied to the worker's own coroutine. The StateFlow collection
            // launched on it never completes by itself, so cancelling this Job in the finally
            // block is what stops it.
            val coroutineJob = Job()
            val coroutineScopeIO = CoroutineScope(Dispatchers.IO + coroutineJob)
            try {
            AppLogger.logger.info("...is app foregrounded?: ${this@TimetableAutoretryWorker.foregroundState.stateFlow.value}")
            // while the app is in the background, set up connectivity on the worker's scope and wait another 10 seconds
            if (!foregroundState.stateFlow.value) {
                // Connectivity tracking is bound to coroutineScopeIO, so it lasts only until this
                // run's Job is cancelled.
                this@TimetableAutoretryWorker.store.createConnectivityImpl(coroutineScopeIO)
                delay(10000)
            }
            AppLogger.logger.info(
                "...AUTORETRY WORKER morphing coroutine to suspendCancellableCoroutine...job cancelled?: ${coroutineJob.isCancelled}, complete?: ${coroutineJob.isCompleted}, active?: ${coroutineJob.isActive}"
            )
            // Suspends doWork until retryFetch or the handler resumes it. If WorkManager cancels
            // the worker first, this throws CancellationException, the finally block runs, and the
            // catch below rethrows it.
            return suspendCancellableCoroutine { continuation ->
                val appConfigState = inject<AppConfigState>()
                // Shared across the collector's emissions, which run one at a time. Once it is
                // set, every later status is ignored, so at most one fetch runs per attempt.
                var isRetryUnderway = false
                AppLogger.logger.info(
                    "...AUTORETRY WORKER launching inner coroutine...continuation cancelled?: ${continuation.isCancelled}, completed?: ${continuation.isCompleted}, active?: ${continuation.isActive}"
                )
                // Receives any non-cancellation exception from the collector, including the
                // NullPointerException retryFetch throws when events are missing. For example,
                // runAttemptCount 2 resumes with retry and 4 resumes with failure.
                val handler = CoroutineExceptionHandler { _, e ->
                    AppLogger.logger.error(
                        e,
                        "CoroutineWorker inner launch's CoroutineExceptionHandler caught a crash!"
                    )
                    AppLogger.logger.info("AUTORETRY CoroutineWorker inner launch's CoroutineExceptionHandler caught a crash! e: ${e.printStackTrace()}")
                    continuation.resume(if (runAttemptCount > 3) Result.failure() else Result.retry())
                }
                coroutineScopeIO.launch(Dispatchers.IO + handler) {
                    // A StateFlow delivers its current value first, so a device that is already
                    // REACHABLE starts the retry without waiting for a change.
                    appConfigState.value.stateFlow.collect {
                        // Stops handling an emission once coroutineJob has been cancelled.
                        ensureActive()
                        if (isRetryUnderway) {
                            AppLogger.logger.info("...retry attempt is already underway, ignoring this collect signal!")
                            return@collect
                        } else {
                            AppLogger.logger.info("...observed change in connectivityStatus: ${it.name}...")
                        }
                        // only a REACHABLE status triggers a retry
                        if (it != ConnectivityState.REACHABLE) {
                            return@collect
                        }
                        if (!foregroundState.stateFlow.value) {
                            checkNotNull(store)
                        }
                        // Set before the delay so that statuses arriving during the 5-second wait
                        // are skipped.
                        isRetryUnderway = true
                        // wait 5 seconds before retrying
                        delay(5000)
                        retryFetch(continuation, firebaseAuth)
                    }
                }
            }
            } finally {
                // Runs after the continuation resumes or throws, ending the collector and anything
                // else started on coroutineScopeIO.
                coroutineJob.cancel()
            }
        } catch (e: CancellationException) {
            // Rethrown so WorkManager sees the cancellation rather than a Result.
            AppLogger.logger.error(e, "CancellationException in Timetable Autoretry Worker!")
            if (!foregroundState.stateFlow.value) checkNotNull(store)
            throw e
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failure in Timetable Autoretry Worker!")
            if (!foregroundState.stateFlow.value) checkNotNull(store)
            AppLogger.logger.info("AUTORETRY Worker run failed for some reason, is now set to retry!")
            // Same limit as the handler: attempts 0 to 3 retry, attempt 4 onward fails.
            return if (runAttemptCount > 3) Result.failure() else Result.retry()
        }
    }

    /**
     * Resumes with failure if the user signed out during the wait. Otherwise it reads the user
     * document, passes the decoded events to the repository, and resumes with success whatever the
     * repository returns.
     */
    private suspend fun retryFetch(continuation: CancellableContinuation<Result>, firebaseAuth: FirebaseAuth) {
        val currentUser = firebaseAuth.currentUser ?: return continuation.resume(Result.failure())
        val uid = currentUser.uid ?: return continuation.resume(Result.failure())
        val userRefs = FirestoreRefs(uid)
        AppLogger.logger.info("...AUTORETRY WORKER got FirebaseUserReferences...")
        val userDoc = userRefs.users
        AppLogger.logger.info("...AUTORETRY WORKER fetching docSnapshot from SERVER...")
        // Source.SERVER skips the local Firestore cache, so the read fails instead of returning
        // cached data when the server cannot be reached.
        val docSnapshot: DocumentSnapshot? = awaitTaskResult(userDoc.get(Source.SERVER), null, null)
        AppLogger.logger.info("...AUTORETRY WORKER fetched docSnapshot...")
        // A missing document or a missing events field both end here as a NullPointerException,
        // which the launch's handler turns into retry or failure.
        val events = docSnapshot?.get("events", EventsDto::class.java)?.toDomain()
            ?: throw NullPointerException("Failed to retrieve events metadata.")
        val timetableRepository = inject<TimetableRepository>()
        AppLogger.logger.info("...autoretrying timetable fetch. updatedAt: ${events.delayMillis}")
        // The returned flag is only logged and does not change the Result.
        val wasDataStale = timetableRepository.value.isEventValid(events)
        AppLogger.logger.info("...AUTORETRY Worker work should be done now...wasDataStale: $wasDataStale")
        // the continuation may only be resumed once
        if (continuation.isActive) {
            continuation.resume(Result.success())
        } else {
            AppLogger.logger.info("Already resumed CoroutineWorker Coroutine!")
        }
    }

    /**
     * Builds an ongoing, low-importance notification titled from string resources. On API 26 and
     * above it must carry a channel, so the channel is created first.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = appContext.getString(R.string.notifchannel_app_data_info_id)
        val channelName = appContext.getString(R.string.notifchannel_app_data_info_name)
        val title = appContext.getString(R.string.fgservice_update_timetable_title)
        val builder = NotificationCompat.Builder(appContext, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(R.drawable.common_full_open_on_phone)
            .setOngoing(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // repeating this on every run leaves a single channel.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channel.id)
        }
        val notification = builder.build()
        // Uses notification id 1, so any other notification posted with id 1 replaces this one.
        return ForegroundInfo(1, notification)
    }
}
