/*
 * Builds the rows of a home-screen timetable widget list from the week's timetable events and
 * feeds them to the RemoteViews collection framework. onDataSetChanged starts a coroutine on the
 * factory's own lifecycle scope that collects repository emissions and rebuilds items.
 * groupPaEntriesIntoItems turns events into event rows, adds day and month divider rows, and sorts
 * them all. A refresh broadcast to the provider class is sent at most once per three seconds. The
 * hand-driven LifecycleRegistry must reach RESUMED in onCreate and DESTROYED in onDestroy, so the
 * scope's work is tied to the factory's life.
 */
package app.widget.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import analytics.internal.DisplayFormatHelper.formatTime
import analytics.internal.DisplayFormatHelper.getItemPositionType
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toEpochMillisAtDate
import analytics.internal.formatTemporal
import app.display.StringOrResource
import app.user.UserSessionManager
import app.user.getSessionConfig
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent.EventData
import presentation.timetable.TemporalDisplayFormats
import presentation.timetable.formatLocation
import presentation.timetable.isSubmitted
import widget.timetable.ItemDateComparator
import widget.timetable.TimetableItem
import widget.timetable.UnitColourFunction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import presentation.common.model.TextToFormat
import repository.TimetableRepository
import java.util.Calendar
import scene.EventTracker
import scene.Scene
import timber.log.Timber
import app.widget.timetable.BaseTimetableAppWidgetProvider as TimetableAppWidgetProvider

/**
 * Base factory for one widget instance; subclasses supply the widget id, the item storage, the
 * locale provider and the provider class that receives refresh broadcasts.
 */
abstract class BaseTimetableAppWidgetFactory<S : RemoteViewsService,
        P : TimetableAppWidgetProvider<S>>(
    protected val context: Context
) : RemoteViewsService.RemoteViewsFactory, KoinComponent, LifecycleOwner {

    /**
     * Time of the last refresh broadcast in epoch milliseconds; starting at 0 means the first
     * emission always passes the three-second check.
     */
    private var lastUpdateTime = 0L
    /**
     * Lazy so the registry is made on first use in init, with this factory as its owner.
     */
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }
    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    private val authRepository: UserSessionManager by inject()

    /**
     * Logs any exception from a coroutine it is attached to by launching a new coroutine in the
     * given scope; only onDestroy installs it.
     */
    private class ExceptionHandler(
        private val scope: CoroutineScope,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this.scope.launch(this.scope.coroutineContext + EmptyCoroutineContext) {
                Timber.e(exception)
            }
        }
    }

    protected abstract val appWidgetId: Int
    /**
     * Null until the first emission has been grouped; getCount reports one row while it is null.
     */
    protected abstract var items: List<TimetableItem>?
    protected abstract val formatter: LocaleZoneProvider
    protected abstract val providerClass: Class<P>
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Puts a fill-in intent on the event row layout, to be merged with the collection's
     * pending-intent template when the row is tapped. It carries the event as a serializable extra
     * and an "appWidget" tag. Its data URI is built from the item position, so each row's intent
     * has its own data.
     */
    fun setItemClickIntent(views: RemoteViews, event: TimetableEvent, itemPosition: Int) {
        val eventClickedIntent = Intent().apply {
            putExtras(Bundle().apply {
                putSerializable(
                    "edu.fendatix.monashmobile.TimetableEventExtra", event
                )
                putString("edu.fendatix.monashmobile.IntentTag", "appWidget")
            })
            data = TimetableAppWidgetProvider.buildUri(
                "monash://appwidget/timetable", "itemClick", itemPosition)
        }
        views.setOnClickFillInIntent(R.id.app_widget_timetable_event_layout, eventClickedIntent)
    }

    // region RemoteViewsFactory override functions
    override fun getCount(): Int = if (authRepository.isAuthenticated()) {
        // Signed-out users see an empty list; signed-in users with no data yet get a single row,
        // and otherwise one row per built item.
        items?.size ?: 1
    } else 0

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_loading_view)
    }

    /**
     * Ids are the row positions, which is what hasStableIds reports to the host.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    /**
     * Moves the registry up to RESUMED before anything uses lifecycleScope, then requests the
     * first row once.
     */
    override fun onCreate() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        getViewAt(0)

    }

    /**
     * Called by the host when the widget's data is invalidated; does nothing if the user is not
     * authenticated.
     */
    override fun onDataSetChanged() {
        Timber.i(
            "onDataSetChanged...appWidgetId: $appWidgetId"
        )

        if (authRepository.isAuthenticated()) {
            // Runs off the main thread on Dispatchers.Default; the coroutine is cancelled when
            // onDestroy moves the lifecycle to DESTROYED.
            lifecycleScope.launch(Dispatchers.Default) {
                val timetableRepository: TimetableRepository = get()


                // The widget id, as a Long, is the argument that picks the event stream.
                val timetableEventFlow = timetableRepository.fetchEventsForWeek(appWidgetId.toLong())
                // collectLatest cancels the work for an earlier emission when a newer one arrives,
                // so only the newest event list finishes processing.
                timetableEventFlow.filterNotNull().collectLatest { emission ->
                    Timber.d(
                        "...collected latest emission from getGlanceableAldeTro. " +
                                "timetable events count: ${emission.data.size}, updatedAt: ${emission.updatedAt}"
                    )
                    // Items are replaced before the broadcast, so a host reload triggered by it
                    // sees the new rows.
                    items = groupPaEntriesIntoItems(emission.data)
                    // Refresh broadcasts are sent at most once every 3 seconds
                    if (lastUpdateTime + 3000 < System.currentTimeMillis()) {
                        Timber.i("...sending refresh broadcast for appWidgetId: $appWidgetId")
                        // Broadcast goes to the subclass's provider class.
                        TimetableAppWidgetProvider.sendBroadcast<P>(
                            context = context,
                            providerClass = providerClass,
                        )
                        // Stamped only after a broadcast is sent. For example, emissions at 1000
                        // ms and 2500 ms after a send yield no second broadcast, because 3000 ms
                        // have not passed.
                        lastUpdateTime = System.currentTimeMillis()
                        // Each refresh broadcast also records a screen event carrying the widget
                        // size read from its current AppWidgetManager options.
                        val tracker = get<EventTracker>()
                        tracker.track(
                            Scene.PushScreen(
                                Scene.ScreenState.ZoomScreen,
                                getAppWidgetSize(
                                    context,
                                    AppWidgetManager.getInstance(context)
                                        .getAppWidgetOptions(appWidgetId)
                                )
                            )
                        )

                    }
                }
            }
        }

    }

    /**
     * The DESTROYED transition runs inside a coroutine on lifecycleScope with ExceptionHandler
     * attached, so a failure there is logged. Reaching DESTROYED cancels the scope, including the
     * collection started in onDataSetChanged.
     */
    override fun onDestroy() {
        val scope = lifecycleScope
        scope.launch(scope.coroutineContext + EmptyCoroutineContext + ExceptionHandler(scope)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    /**
     * Builds the full widget list: event rows, then one day divider per distinct day and month
     * dividers per distinct month, all merged and sorted.
     */
    internal fun groupPaEntriesIntoItems(
        sortedEvents: List<TimetableEvent>
    ): List<TimetableItem> {
        val userSessionManager: UserSessionManager by inject()
        // Submitted events are dropped before mapping, so they get no row and add no day or month
        // divider.
        val items = sortedEvents.filterNot { it.isSubmitted() }.mapIndexed { position, event ->
            val listSize = sortedEvents.size
            val locale = formatter.defaultLocale()
            val unitColour = UnitColourFunction(
                sessionManager = userSessionManager.getSessionConfig(),
            )
            // End time is blank when an event starts and ends at the same instant.
            val endTime = if (event.start != event.end) formatTime(event.end) else ""
            // Title comes from the event kind: an assignment or quiz uses its name, a class uses
            // its formatted class name, and an exam is its unit code spaced with the exam label.
            // Any other kind gets a blank title, a blank location and the fixed colour 0x666666.
            when (val data = event.data) {
                is EventData.AssignmentData -> TimetableItem.EventItem(
                    toDateTime(event.start), formatTime(event.start),
                    endTime, StringOrResource(data.name), event.location?.formatLocation(),
                    event,
                    getItemPositionType(listSize, position), unitColour.apply(data.unitCode)
                )

                is EventData.ClassData -> TimetableItem.EventItem(
                    toDateTime(event.start), formatTime(event.start),
                    endTime, StringOrResource(data.getFormattedClassName()),
                    event.location?.formatLocation(),
                    event,
                    getItemPositionType(listSize, position), unitColour.apply(data.unitCode)
                )

                is EventData.ExamData -> TimetableItem.EventItem(
                    toDateTime(event.start), formatTime(event.start),
                    endTime,
                    TextToFormat(
                        R.string.format_spaced_s_s, locale,
                        data.unitCode,
                        StringOrResource(R.string.timetable_event_type_exam)
                    ),
                    event.location?.formatLocation(),
                    event,
                    getItemPositionType(listSize, position), unitColour.apply(data.unitCode)
                )

                is EventData.QuizData -> TimetableItem.EventItem(
                    toDateTime(event.start), formatTime(event.start),
                    endTime,
                    StringOrResource(data.name), event.location?.formatLocation(),
                    event,
                    getItemPositionType(listSize, position), unitColour.apply(data.unitCode)
                )

                else -> TimetableItem.EventItem(
                    toDateTime(event.start), formatTime(event.start),
                    endTime,
                    StringOrResource(""),
                    "", event, getItemPositionType(listSize, position),
                    0x666666
                )
            }
        }
        // One snapshot of "now" is used for the day and month keys and the final comparator, so
        // all of them agree.
        val localDateNow = LocalDateTime.now()
        // Keeps the first item of each calendar day, keyed by epoch millis at that day's start.
        // Three events on one day yield one divider source.
        val dates = items.distinctBy {
            toEpochMillisAtDate(
                it.startOfDay.toLocalDate().atStartOfDay(), formatter, localDateNow
            )
        }

        val days = dates.map { eventItem ->
            val date = eventItem.startOfDay.toLocalDate().atStartOfDay()
            val locale =
                formatter.defaultLocale()
            val today = LocalDate.now()
            // Label is "today" or "tomorrow" against LocalDate.now(), otherwise the abbreviated
            // weekday, each joined with the day and month.
            TimetableItem.DayDividerItem(
                date,
                when (date.toLocalDate().atStartOfDay()) {
                    today.atStartOfDay() -> TextToFormat(
                        R.string.format_spaced_csv_s_s, locale,
                        StringOrResource(R.string.day_string_today),
                        formatTemporal(TemporalDisplayFormats.dayWithMonthFormat, date)
                    )

                    today.plusDays(1).atStartOfDay() ->
                        TextToFormat(
                            R.string.format_spaced_csv_s_s, locale,
                            StringOrResource(R.string.day_string_tomorrow),
                            formatTemporal(TemporalDisplayFormats.dayWithMonthFormat, date)
                        )

                    else -> {
                        val adjustedDayString =
                            formatTemporal(TemporalDisplayFormats.dayOfWeekAbbreviatedFormat, date)

                        TextToFormat(
                            R.string.format_spaced_csv_s_s,
                            locale, StringOrResource(adjustedDayString),
                            formatTemporal(TemporalDisplayFormats.dayWithMonthFormat, date)
                        )
                    }
                }
            )
        }
        // Same dedup by the first day of the month, giving one candidate per distinct month in the
        // list.
        val monthStarts = items.distinctBy {
            toEpochMillisAtDate(
                it.startOfDay.toLocalDate().withDayOfMonth(1).atStartOfDay(), formatter, localDateNow
            )
        }
        // Uses the first item in list order, which assumes the incoming events are sorted as the
        // parameter name says.
        val firstDateTime = items.firstOrNull()?.startOfDay
        // No month divider for the current month when the first event falls in it
        val months = if (firstDateTime != null &&
            firstDateTime.monthValue == localDateNow.monthValue &&
            firstDateTime.year == localDateNow.year
        ) {
            // If now is March and the first row is also in March of the same year, the March
            // divider is left out and later months keep theirs.
            monthStarts.drop(1)
        } else {
            monthStarts
        }.map { eventItem ->
            val date = eventItem.startOfDay.withDayOfMonth(1).toLocalDate().atStartOfDay()
            // Year for the label check comes from Calendar, not localDateNow. Months in that year
            // show the month alone, others include the year.
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            val locale =
                formatter.defaultLocale()
            TimetableItem.MonthDividerItem(
                date,
                StringOrResource(
                    if (date.year == thisYear)
                        formatTemporal(TemporalDisplayFormats.monthFormat, date)
                    else formatTemporal(TemporalDisplayFormats.monthWithYearFormat, date)
                )
            )
        }
        val listByDates = months + days + items

        // Final order comes from ItemDateComparator, given this factory and the same snapshot of
        // now.
        return listByDates.sortedWith(
            ItemDateComparator(this, localDateNow)
        )
    }

}
