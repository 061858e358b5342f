/*
 * Drives the campus safety home-screen widget. Each update builds one layout, makes a tap on it
 * open MonashSafeActivity, and pushes those same views to every id passed in. The lifecycle
 * callbacks then report to an EventTracker under one shared Scene tag: a PushScreen with its size
 * for each updated id, a ReplaceScreen when a widget's options change, an OpenScreen when enabled
 * and a CloseScreen on deletion. The tracker is injected lazily inside each callback.
 */
package edu.fendatix.monashmobile.presentation.appwidget.monashsafe

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.monashsafe.MonashSafeActivity
import app.widget.timetable.getAppWidgetSize as toScrollHorsePageSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scene.EventTracker
import scene.Scene

class MonashSafeWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * Every event this provider tracks carries this same tag, whichever callback sends it.
     */
    private val appWidgetTag = Scene.ScreenState.WalletScreen

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        val remoteViews =
            RemoteViews(context.packageName, R.layout.app_widget_monash_safe)

        // Attach an on-click listener.
        val intent = Intent(context, MonashSafeActivity::class.java).apply {
            // The extra and the custom action let MonashSafeActivity tell a widget tap apart from
            // other launches.
            putExtra("edu.fendatix.monashmobile.IntentTag", "appWidget")
            flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            action = "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP"
        }

        remoteViews.setOnClickPendingIntent(
            R.id.widget_monash_safe_layout,
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        )

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews)

        // Report every updated widget together with its current size.
        if (appWidgetIds.isNotEmpty()) {
            // The tracker is only resolved when at least one id was updated, so an empty update
            // sends no events.
            val eventTracker: Lazy<EventTracker> = inject()
            appWidgetIds.forEach {
                // The size comes from each widget's own options bundle, so two widgets of
                // different sizes give two PushScreen events with different sizes.
                eventTracker.value.track(Scene.PushScreen(appWidgetTag, toScrollHorsePageSize(context, appWidgetManager.getAppWidgetOptions(it))))
            }
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context?, manager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
        // Without a context and manager the size cannot be read, so nothing is tracked.
        if ((context == null) || (manager == null)) return

        val eventTracker: Lazy<EventTracker> = inject()
        eventTracker.value.track(Scene.ReplaceScreen(appWidgetTag, toScrollHorsePageSize(context, manager.getAppWidgetOptions(appWidgetId))))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        val eventTracker: Lazy<EventTracker> = inject()
        eventTracker.value.track(Scene.OpenScreen(appWidgetTag))
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        val eventTracker: Lazy<EventTracker> = inject()
        // One CloseScreen is sent per call, however many ids are in appWidgetIds.
        eventTracker.value.track(Scene.CloseScreen(appWidgetTag))
    }
}
