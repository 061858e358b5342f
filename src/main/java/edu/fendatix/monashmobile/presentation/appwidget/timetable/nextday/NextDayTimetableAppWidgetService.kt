/*
 * Supplies the next-day widget's list rows: each request builds a NextDayRemoteViewsFactory from
 * the application context and intent.
 */
package edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday

import android.content.Intent
import android.widget.RemoteViewsService
import widget.timetable.NextDayRemoteViewsFactory

class NextDayTimetableAppWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return NextDayRemoteViewsFactory(applicationContext, intent)
    }
}
