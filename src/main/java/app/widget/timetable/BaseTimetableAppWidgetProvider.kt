/*
 * Drives a timetable home-screen widget. Each update loads the widget's stored configuration and
 * shows one panel: loading, error, event list, empty or logged out. The choice depends on the user
 * session and on the timetable state and load status that a subclass supplies. Every panel's click
 * opens the splash activity, and a list adapter service gets the widget's id and size. Update
 * broadcasts and option changes both run onUpdate. The provider is its own lifecycle owner so the
 * updates can run in its lifecycleScope, and it sends screen-tracking events on enable, delete and
 * option changes.
 */
package app.widget.timetable

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.ComponentRepository
import scene.EventTracker
import scene.Scene
import logging.AppLogger
import java.util.UUID
import app.user.UserSessionManager
import app.dataset.CloudDataset

/**
 * S is the RemoteViewsService that fills the list; getServiceClass returns it so onUpdate can
 * build the adapter intent.
 */
abstract class BaseTimetableAppWidgetProvider<S : RemoteViewsService> : AppWidgetProvider(), KoinComponent, LifecycleOwner {
    /**
     * This is fixed, so the when block in onUpdate always takes the app_widget_timetable branch.
     */
    private val layoutId = R.layout.app_widget_timetable
    private val listViewId = R.id.timetable_app_widget_list
    protected val baseUri = "monash://appwidget/timetable"

    /**
     * The lifecycle getter reads this registry, and lifecycleScope in onUpdate is tied to it.
     */
    val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    final override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The open, replace and close tracking events all use this same screen state, so they describe
     * one screen.
     */
    private val initialEvent = Scene.ScreenState.ZoomScreen

    init {
        // Accessing the lazy registry here creates it while the provider is being built.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Refreshes every widget of this provider, not only the one whose options changed. It then
     * tracks a screen replacement that carries the changed widget's size. If either argument is
     * null, it does neither.
     */
    final override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        AppLogger.d("onAppWidgetOptionsChanged...appWidgetId: $appWidgetId")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null && appWidgetManager != null) {
            // this::class.java is the concrete subclass at runtime, so only that provider's
            // widgets are looked up.
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, this::class.java))
            onUpdate(context, appWidgetManager, ids)
            // track screen
            get<EventTracker>().track(
                Scene.ReplaceScreen(
                    initialEvent,
                    getAppWidgetSize(context, appWidgetManager.getAppWidgetOptions(appWidgetId))
                )
            )
        }
    }

    /**
     * Sends one close event per call, however many ids are deleted.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        get<EventTracker>().track(Scene.CloseScreen(initialEvent))
    }

    final override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // This moves the lifecycle to CREATED when the first widget of this provider is enabled.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // track screen
        get<EventTracker>().track(Scene.OpenScreen(initialEvent))
    }

    /**
     * The update broadcast is handled here and never reaches super. The ids it carries are
     * ignored, and all ids for this provider are fetched again. A null context drops the update.
     * Every other action goes to super, which dispatches to onDeleted, onEnabled, onRestored or
     * onAppWidgetOptionsChanged.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.d("onReceive...intent: $intent")
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            if (context == null) return
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, this.javaClass))
            onUpdate(context, appWidgetManager, appWidgetIds)
        } else {
            super.onReceive(context, intent)
        }
    }

    final override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // The state is set to STARTED before RESUMED, so the registry steps through each state in
        // order.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        AppLogger.d("onUpdate...appWidgetIds: ${appWidgetIds.joinToString(", ", "[", "]")}")
        // With no ids, no coroutine is launched and no data-changed notification is sent.
        if (appWidgetIds.isNotEmpty()) {
            // The work runs on the Default dispatcher, and each widget is handled in turn. After
            // the loop, notifyAppWidgetViewDataChanged is called once for all ids, so the list
            // factories reload.
            lifecycleScope.launch(Dispatchers.Default) {
                // The repository is resolved only when first used, which is the first widget's
                // configuration lookup.
                val componentRepository: ComponentRepository by lazy { get() }
                val eventTracker = lazy { get<EventTracker>() }
                // Each widget has its own configuration, keyed by the APPWIDGET_UPCOMING_TIMETABLE
                // type and the widget id as a Long. It decides only the empty-panel text.
                appWidgetIds.forEach { appWidgetId ->
                    // fetch the widget configuration
                    val configuration = componentRepository
                        .getConfiguration<GlanceableTimetableComponentConfiguration>(ComponentType.APPWIDGET_UPCOMING_TIMETABLE, appWidgetId.toLong())
                        .configuration
                    AppLogger.d("setupRemoteViews...appWidgetId: $appWidgetId")
                    // A new RemoteViews is built on each update, so every branch below sets its
                    // own panel visibilities and click targets.
                    val remoteViews = RemoteViews(context.packageName, layoutId)
                    // the pending intent to start the main activity
                    val mainIntent = Intent(context, SplashActivity::class.java)
                    // The two intents differ only in their data path: "click" serves whole panels,
                    // and "listClick" is the template for list rows.
                    val listMainIntent = Intent(context, SplashActivity::class.java)
                    mainIntent.action = "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP"
                    listMainIntent.action = "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP"
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    listMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    listMainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    mainIntent.data = ClickUriBuilder.buildUri(getUriPrefix(), "click", appWidgetId)
                    listMainIntent.data = ClickUriBuilder.buildUri(getUriPrefix(), "listClick", appWidgetId)
                    // From Android 12 a mutability flag must be given. Mutable lets the list rows'
                    // fill-in intents add to the template. FLAG_UPDATE_CURRENT replaces the extras
                    // of a matching pending intent.
                    val intentFlags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    // intent to set on click of the appwidget
                    val openAppClickPendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        mainIntent,
                        intentFlags,
                    )
                    val openAppListClickPendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        listMainIntent,
                        intentFlags,
                    )
                    // Inside the timetable layout branch, the session check comes first. A
                    // signed-out user always sees the logged-out panel, whatever the timetable
                    // state is.
                    when (layoutId) {
                        R.layout.app_widget_timetable -> {
                            if (get<UserSessionManager>().isAuthenticated()) {
                                val state = getTimetableState()
                                // The loading panel shows only while a fetch is running and the
                                // load status is exactly 0. A null state, or a null load status,
                                // skips this branch.
                                if (state?.isFetching == true && getLoadStatus() == 0) {
                                    // initial fetch state
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_progressing_layout, View.VISIBLE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_error_layout, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_list, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_empty_layout, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_logged_out_layout, View.GONE)
                                    remoteViews.setOnClickPendingIntent(
                                        R.id.timetable_app_widget_progressing_layout,
                                        openAppClickPendingIntent
                                    )
                                } else if (getTimetableState()?.isSynced() == false) {
                                    // not synced successfully
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_progressing_layout, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_error_layout, View.VISIBLE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_list, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_empty_layout, View.GONE)
                                    remoteViews.setViewVisibility(R.id.timetable_app_widget_logged_out_layout, View.GONE)
                                    remoteViews.setOnClickPendingIntent(
                                        R.id.timetable_app_widget_error_layout,
                                        openAppClickPendingIntent
                                    )
                                } else when {
                                    // Any load status other than 0 shows the list, and so does a
                                    // null status, since null is not equal to 0. Rows have no
                                    // click of their own; they complete the template set below.
                                    getLoadStatus() != 0 -> {
                                        // loaded, with some timetable events
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_progressing_layout, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_error_layout, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_list, View.VISIBLE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_empty_layout, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_logged_out_layout, View.GONE)
                                        // click a list item to open the app
                                        remoteViews.setPendingIntentTemplate(
                                            R.id.timetable_app_widget_list,
                                            openAppListClickPendingIntent
                                        )
                                    }
                                    else -> {
                                        // loaded, with no timetable events
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_progressing_layout, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_error_layout, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_list, View.GONE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_empty_layout, View.VISIBLE)
                                        remoteViews.setViewVisibility(R.id.timetable_app_widget_logged_out_layout, View.GONE)
                                        // display empty messages based on the configuration
                                        remoteViews.setTextViewText(
                                            R.id.timetable_app_widget_empty_text,
                                            context.getString(when {
                                                // Six of the eight include combinations have their
                                                // own text. All three on, or all three off, fall to
                                                // the else branch and show the "all" text. For
                                                // example, classes only gives
                                                // appwidget_timetable_empty_classes.
                                                configuration.includeClasses && configuration.includeAssignments && !configuration.includeExams -> R.string.appwidget_timetable_empty_class_assignments_quizzes
                                                configuration.includeClasses && !configuration.includeAssignments && configuration.includeExams -> R.string.appwidget_timetable_empty_class_assessments
                                                !configuration.includeClasses && configuration.includeAssignments && configuration.includeExams -> R.string.appwidget_timetable_empty_assignments_quizzes_assessments
                                                configuration.includeClasses && !configuration.includeAssignments && !configuration.includeExams -> R.string.appwidget_timetable_empty_classes
                                                !configuration.includeClasses && configuration.includeAssignments && !configuration.includeExams -> R.string.appwidget_timetable_empty_assignments_quizzes
                                                !configuration.includeClasses && !configuration.includeAssignments && configuration.includeExams -> R.string.appwidget_timetable_empty_assessments
                                                else -> R.string.appwidget_timetable_empty_all
                                            })
                                        )
                                        // click the empty screen to open the app
                                        remoteViews.setOnClickPendingIntent(
                                            R.id.timetable_app_widget_empty_layout,
                                            openAppClickPendingIntent
                                        )
                                    }
                                }


                            } else {
                                // user not logged in
                                remoteViews.setViewVisibility(R.id.timetable_app_widget_progressing_layout, View.GONE)
                                // The error layout's visibility is not set in this branch, so it
                                // keeps whatever the layout file gives it.
                                remoteViews.setViewVisibility(R.id.timetable_app_widget_list, View.GONE)
                                remoteViews.setViewVisibility(R.id.timetable_app_widget_empty_layout, View.GONE)
                                remoteViews.setViewVisibility(R.id.timetable_app_widget_logged_out_layout, View.VISIBLE)
                                remoteViews.setOnClickPendingIntent(
                                    R.id.timetable_app_widget_logged_out_layout,
                                    openAppClickPendingIntent
                                )
                            }
                        }
                    } // end of when
                    // the intent of the service that provides the list items
                    val serviceIntent = Intent(context, getServiceClass())
                    // The adapter service reads the widget id and size from these extras.
                    serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // Despite its name, this holds the widget's width and height worked out from
                    // its options.
                    val density = getAppWidgetSize(context, appWidgetManager.getAppWidgetOptions(appWidgetId))
                    serviceIntent.putExtra("APPWIDGET_HEIGHT_EXTRA_KEY", density.height)
                    serviceIntent.putExtra("APPWIDGET_WIDTH_EXTRA_KEY", density.width)
                    // Extras are not part of intent equality. Putting the intent's full URI,
                    // extras included, into its data makes each widget's service intent distinct.
                    // The system then builds a separate list factory for each widget, and not one
                    // shared factory.
                    serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
                    // The adapter is attached in every branch, even when the list is hidden.
                    remoteViews.setRemoteAdapter(listViewId, serviceIntent)
                    // This replaces the widget's whole view with these RemoteViews, and it is done
                    // before the data-changed notification after the loop.
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                }

                // the notification that the source data has changed
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, listViewId)
            }
        }
    }


    /**
     * The state may be null. onUpdate then skips the loading and error panels, and the load status
     * alone chooses between the list and the empty panel.
     */
    abstract fun getTimetableState(): CloudDataset<List<TimetableEvent>>?

    abstract fun getLoadStatus(): Int?

    abstract fun getServiceClass(): Class<S>

    /**
     * This is a named companion, so onUpdate calls its members as ClickUriBuilder.buildUri.
     */
    companion object ClickUriBuilder {
        // The prefix, path and widget id become segments, and a fresh random UUID is added as the
        // last one. Two calls with the same arguments therefore never return the same URI.
        fun buildUri(uriPrefix: String, path: String, appWidgetId: Int): Uri {
            // a random last segment keeps every URI unique
            val uri = Uri.parse("$uriPrefix/$path/$appWidgetId")
            return Uri.withAppendedPath(uri, UUID.randomUUID().toString())
        }

        /** Asks every widget of [providerClass] to update (its provider's onUpdate). */
        fun <P : AppWidgetProvider> sendBroadcast(context: Context, providerClass: Class<P>) {
            // These ids are read when the broadcast is sent. On receipt, onReceive ignores them
            // and looks them up again.
            val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, providerClass))
            context.sendBroadcast(
                Intent(context, providerClass)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            )
        }
    }

    /**
     * Get URI prefix *before* a "click" or "listClick" suffix.
     */
    open fun getUriPrefix(): String = baseUri
}
