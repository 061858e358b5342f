/*
 * Background job that removes stored settings for timetable widgets that are gone. It reads widget
 * ids from its input data and asks the injected ComponentRepository to delete the configuration
 * for each one.
 */
package edu.fendatix.monashmobile.presentation.appwidget.timetable

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.ComponentRepository
import java.util.concurrent.CancellationException

class CleanupTimetableWidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Parsed once when the worker is built: an array under the key becomes an IntArray by casting
     * each element to Int, and a missing or non-array value gives null.
     */
    private val widgetIds: IntArray? = run {
        val rawArray = workerParams.inputData.keyValueMap["WIDGET_IDS_KEY"]

        if (rawArray is Array<*>) {
            rawArray.map { it as Int }.toIntArray()
        } else null
    }
    private val configStore: Lazy<ComponentRepository> = inject()

    override suspend fun doWork(): Result {
        return try {
            // No ids means nothing to clean, which counts as success.
            val widgetIds = widgetIds ?: return Result.success()

            for (widgetId in widgetIds) {
                // Repository keys are Long, so each id is widened, e.g. 42 becomes 42L.
                configStore.value.deleteConfiguration(widgetId.toLong())
            }

            Result.success()
        } catch (cause: Exception) {
            // Cancellation is rethrown so that a stopped worker is not logged and reported as a
            // failure.
            if (cause is CancellationException) throw cause
            AppLogger.e(cause, "Failed to cleanup widget config.")
            // Failure means no retry; deletions done before the exception are kept.
            Result.failure()
        }
    }
}
