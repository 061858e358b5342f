package edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.ListView
import android.widget.RemoteViewsAdapter
import com.android.internal.widget.IRemoteViewsFactory
import edu.fendatix.monashmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppHost
import testing.AppRun
import testing.TimetableStart

/** The timetable widget on the home screen, signed in: its list shows the synced timetable, row by row. */
@RunWith(RobolectricTestRunner::class)
class TimetableWidgetTest {
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theWidgetListsTheSyncedClasses() {
        val start = TimetableStart()
        start.setUp()
        start.synced(start.lecture)

        // the widget added: the provider draws it from Room on a background thread, where Robolectric applies each update
        // without a host (the list gets no remote adapter); the home screen then draws the provider's last views as a device's would
        val widgets = shadowOf(AppWidgetManager.getInstance(AppRun.app))
        // Creating the widget runs the provider's update for a new id.
        val id = widgets.createWidget(NextDayTimetableAppWidgetProvider::class.java, R.layout.app_widget_timetable)
        // Each pass redraws the provider's latest views until one carries the list's remote
        // adapter.
        val list = AppRun.await {
            widgets.reconstructWidgetViewAsIfPhoneWasRotated(id)
            widgets.getViewFor(id).findViewById<ListView>(R.id.timetable_app_widget_list).takeIf { it.adapter != null }
        }
        val widget = list.rootView
        assertEquals(View.VISIBLE, list.visibility)
        // With one synced class the empty-state layout must stay hidden.
        assertEquals(View.GONE, widget.findViewById<View>(R.id.timetable_app_widget_empty_layout).visibility)

        // the home screen binds the list's service and asks its rows, as Android's RemoteViewsAdapter does
        val intent = (list.adapter as RemoteViewsAdapter).remoteViewsServiceIntent
        // The service is built directly and its factory used through the binder interface;
        // onDataSetChanged loads the rows before any are asked for.
        val service = Robolectric.buildService(NextDayTimetableAppWidgetService::class.java, intent).create().get()
        val rows = IRemoteViewsFactory.Stub.asInterface(service.onBind(intent)).apply { onDataSetChanged() }
        // Rows load off the main thread, so this waits until the divider and the class row are
        // both there.
        val texts = AppRun.await { (0 until rows.count).map { AppRun.texts(rows.getViewAt(it).apply(AppRun.app, list)) }.takeIf { it.size > 1 } }
        // a day divider, then the class: its time, title and room
        assertEquals(texts.toString(), listOf("FIT1045 Lecture 1", "G01, Woodside, Clayton"), texts.last().drop(1))
        // The divider row's first text is blank.
        assertEquals(texts.toString(), "", texts.first().first())
    }
}
