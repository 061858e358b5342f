/*
 * Refreshes next-day timetable home-screen widgets. onUpdate runs the base update for every id.
 * When the session is authenticated, it also launches a coroutine on the default dispatcher. For
 * each widget id, that coroutine takes the first emission of the repository's week event flow and
 * collects it with an UpdateAppWidgetCollector that holds this provider. onTimetableLoaded stores
 * a dataset and its size in fields that the base class reads through getTimetableState and
 * getLoadStatus, then redraws one widget. Deleting widgets enqueues cleanup work with WorkManager.
 */
package edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.widget.timetable.BaseTimetableAppWidgetProvider as TimetableAppWidgetProvider
import app.dataset.CloudDataset
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.appwidget.timetable.CleanupTimetableWidgetWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.inject
import repository.TimetableRepository
import app.user.UserSessionManager
import widget.timetable.UpdateAppWidgetCollector

class NextDayTimetableAppWidgetProvider : TimetableAppWidgetProvider<NextDayTimetableAppWidgetService>() {

    /**
     * Holds the last dataset passed to onTimetableLoaded and stays null until then; one field
     * serves all widget ids, so the getters return whichever widget loaded last.
     */
    private var eventLoader: CloudDataset<List<TimetableEvent>>? = null
    /**
     * Set to that dataset's event count, so three events give 3.
     */
    private var layoutRes: Int? = null

    private val serviceClass = NextDayTimetableAppWidgetService::class.java

    /**
     * The base class's baseUri followed by "/nextDay", returned by getUriPrefix.
     */
    private val route = "$baseUri/nextDay"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.d("onUpdate...appWidgetIds: ${appWidgetIds.toList()}")

        // Without an authenticated session no fetch starts, but the base onUpdate below still runs
        // for every id.
        if (inject<UserSessionManager>().value.isAuthenticated())
            lifecycleScope.launch(Dispatchers.Default) {
                for (appWidgetId in appWidgetIds)
                    updateWidget(context, appWidgetManager, appWidgetId)
            }
        // This runs right after the launch, not after the fetches finish, so the base draw sees
        // whatever the fields hold at that moment.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Fetches new timetable view data and updates an individual widget
     */
    private suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        AppLogger.d("updateAppWidgetInstance...appWidgetId: $appWidgetId")
        // take(1) ends collection after the first emission, so each widget's fetch completes
        // instead of following later changes.
        inject<TimetableRepository>().value.fetchEventsForWeek(appWidgetId.toLong()).take(1).collect(
            UpdateAppWidgetCollector(
                this@NextDayTimetableAppWidgetProvider,
                context,
                appWidgetManager,
                appWidgetId
            )
        )
    }

    /** Draws the widget again with its timetable loaded. */
    fun onTimetableLoaded(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        timetable: CloudDataset<List<TimetableEvent>>
    ) {
        eventLoader = timetable
        layoutRes = timetable.data.size
        // Only this one id is redrawn, and the fields are set first so the base class reads the
        // new data.
        super.onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    override fun getTimetableState(): CloudDataset<List<TimetableEvent>>? = eventLoader
    override fun getLoadStatus(): Int? = layoutRes

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        AppLogger.d("onDeleted...appWidgetIds: ${appWidgetIds?.toList()}")
        // Nothing is enqueued when the ids or context are null or the ids are empty; the base
        // onDeleted runs in every case.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty() && context != null) {
            val cleanupRequest =
                OneTimeWorkRequestBuilder<CleanupTimetableWidgetWorker>().setInputData(
                    workDataOf(
                    "WIDGET_IDS_KEY" to appWidgetIds
                ))
                    .build()
            // The worker finds the deleted ids only under the literal key WIDGET_IDS_KEY.
            WorkManager.getInstance(context).enqueue(listOf(cleanupRequest))
        }
        super.onDeleted(context, appWidgetIds)
    }

    override fun getServiceClass(): Class<NextDayTimetableAppWidgetService> = serviceClass

    override fun getUriPrefix(): String = route
}
