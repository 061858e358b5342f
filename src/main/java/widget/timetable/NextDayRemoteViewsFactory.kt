/*
 * Supplies each row of the timetable widget's list as RemoteViews from items: an event row sets
 * its time, title, location and click intent, a divider only its title, all on one shared layout.
 */
package widget.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.util.resolveText
import app.widget.timetable.BaseTimetableAppWidgetFactory
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday.NextDayTimetableAppWidgetProvider
import edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday.NextDayTimetableAppWidgetService
import org.koin.core.component.inject

/** The rows of a timetable widget's list: its upcoming events under day and month dividers. */
class NextDayRemoteViewsFactory(context: Context, intent: Intent?) :
    BaseTimetableAppWidgetFactory<NextDayTimetableAppWidgetService, NextDayTimetableAppWidgetProvider>(context) {

    /**
     * Read from the launching intent, INVALID_APPWIDGET_ID when the intent or extra is missing.
     */
    override val appWidgetId: Int =
        intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
    override var items: List<TimetableItem>? = null
    override val formatter: LocaleZoneProvider by inject()
    override val providerClass = NextDayTimetableAppWidgetProvider::class.java

    override fun getViewAt(position: Int): RemoteViews {
        // A fresh RemoteViews per call, so a divider never shows an earlier event's time or
        // location.
        val views = RemoteViews(context.packageName, R.layout.app_widget_timetable_event)
        // A null items list or a position past its end gives null, and the row keeps the layout's
        // defaults.
        when (val item = items?.getOrNull(position)) {
            is TimetableItem.EventItem -> {
                views.setTextViewText(R.id.app_widget_timetable_event_time, item.start)
                views.setTextViewText(R.id.app_widget_timetable_event_title, item.title.resolveText(context))
                views.setTextViewText(R.id.app_widget_timetable_event_location, item.location)
                // Hands the event and its position to the base factory's click setup.
                setItemClickIntent(views, item.event, position)
            }
            is TimetableItem.DayDividerItem ->
                views.setTextViewText(R.id.app_widget_timetable_event_title, item.title.resolveText(context))
            is TimetableItem.MonthDividerItem ->
                views.setTextViewText(R.id.app_widget_timetable_event_title, item.title.resolveText(context))
            null -> Unit
        }
        return views
    }

    /**
     * One view type suffices because every row, event or divider, uses the same layout.
     */
    override fun getViewTypeCount(): Int = 1
}
