/*
 * Collects a flow of CloudDataset timetable results for one widget id. It forwards each emitted
 * value, unchanged, to the provider's onTimetableLoaded, together with the Context and
 * AppWidgetManager captured at construction.
 */
package widget.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import app.dataset.CloudDataset
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday.NextDayTimetableAppWidgetProvider
import kotlinx.coroutines.flow.FlowCollector

/** Hands a widget's loaded timetable to its provider, which redraws that widget. */
class UpdateAppWidgetCollector(
    private val provider: NextDayTimetableAppWidgetProvider,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
) : FlowCollector<CloudDataset<List<TimetableEvent>>> {
    override suspend fun emit(value: CloudDataset<List<TimetableEvent>>) {
        // Runs once per emission, so every value the flow sends triggers another call for the same
        // appWidgetId.
        provider.onTimetableLoaded(context, appWidgetManager, appWidgetId, value)
    }
}
