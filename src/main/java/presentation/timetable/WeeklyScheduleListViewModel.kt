/*
 * Builds the weekly schedule list as a flow: weeklySchedule combines triggerTime, the repository's
 * observed events and the filtered smart cards, and each emission puts the smart cards ahead of
 * the rows mapData builds. mapData adds an optional exam banner, a date header before each new
 * day, one row per event and a footer, and schedules TriggerRemapFunction for the start of the
 * next event so the list can be rebuilt then.
 */
package presentation.timetable

import analytics.internal.DisplayFormatHelper
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import app.config.AppConfigProvider
import app.dataset.WeeklyScheduleDataset
import app.getViewModelScope
import app.navigation.DisplayAction
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import logging.AppLogger
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import scene.Scene

/**
 * The week's schedule: smart cards, the exam timetable banner, then each day's events, remapped when an event starts.
 */
class WeeklyScheduleListViewModel(
    val repository: TimetableRepository,
    val timeProvider: LocaleZoneProvider,
    val user: UserSessionManager,
    val appConfig: AppConfigProvider
) : ScreenViewModel() {

    val screen: Scene.ScreenState = Scene.ScreenState.AllEvents

    override val viewState: Scene.ScreenState
        get() = screen

    /**
     * Only changes matter: combine ignores its value, so a new value rebuilds the list from the
     * latest events and cards, while setting the same value again emits nothing.
     */
    val triggerTime = MutableStateFlow(0L)

    val scheduleResults: ResultShimViewModel<ArrayList<ScheduleItem>> by inject(StringQualifier("scheduleListResultShim"))

    /** Asks the screen to query and collect the schedule again (the day has changed). */
    class ScheduleItemTag : DisplayAction

    fun requery(tag: ScheduleItemTag) = display(tag)

    suspend fun weeklySchedule(): Flow<WeeklyScheduleDataset<List<ScheduleItem>>> {
        // Smart cards are filtered by operating system and app version; the returned flow is the
        // third input of combine.
        val smartCards = repository.fetchAllFiltered(
            hashMapOf("operatingSystem" to "android", "appVersion" to appConfig.version)
        )
        // combine emits only once all three flows have produced a value, then again on any new
        // value, reusing the latest of the others.
        return combine(triggerTime, repository.observeEvents(), smartCards) { _, dataset, cards ->
            AppLogger.debug("...observed change in weeklySchedule data: ${dataset.cloudDataset}, remapping...")
            val cloudDataset = dataset.cloudDataset
            val items = mapData(cloudDataset.data, cloudDataset.updatedAt, cloudDataset.isSynced, dataset.areExamsUpcoming)
            WeeklyScheduleDataset(
                cloudDataset.withData(cards.data.map { ScheduleItem.SmartCardItem(it) } + items),
                dataset.areExamsUpcoming
            )
        }
    }

    private fun mapData(
        events: List<TimetableEvent>,
        updatedAt: Long,
        isSynced: Boolean,
        areExamsUpcoming: Boolean
    ): List<ScheduleItem> {
        val scheduleResults = mutableListOf<ScheduleItem>()
        // Unsynced and empty gives an empty list with neither banner nor footer; a synced empty
        // week still gets its footer.
        if (!isSynced && events.isEmpty()) return scheduleResults

        if (areExamsUpcoming) scheduleResults.add(ScheduleItem.ExamTimetableMessageItem())

        val now = System.currentTimeMillis()
        // A header is added whenever an event's date differs from the previous event's, so a day's
        // events must be adjacent or the day gets a second header.
        var lastDate: org.threeten.bp.LocalDate? = null
        events.forEachIndexed { index, event ->
            val localDate = event.start.toLocalDate()
            if (localDate != lastDate) {
                lastDate = localDate
                scheduleResults.add(
                    ScheduleItem.DateItem(
                        localDate,
                        DisplayFormatHelper.formatDayName(event.start, timeProvider.defaultLocale()),
                        DisplayFormatHelper.formatDayLabel(event.start, timeProvider),
                        event.start.daysUntil()
                    )
                )
            }

            // remap the list once the next event starts
            val isNextToStart = event.start.time >= now && (index == 0 || events[index - 1].start.time < now)
            // In a time-ordered list only one event qualifies: starts 9:00, 11:00, 13:00 at 10:00
            // pick 11:00; every rebuild schedules again.
            if (isNextToStart) scheduleAt(getViewModelScope(this), event.start.time, false, TriggerRemapFunction(this))

            scheduleResults.add(event.toEventItem())
        }
        scheduleResults.add(ScheduleItem.FooterItem(updatedAt))
        return scheduleResults
    }

    private fun TimetableEvent.toEventItem(): ScheduleItem.EventItem {
        val isAllDay = type == TimetableEvent.EventType.HOLIDAY
        // Other data kinds have no unit code and get index 0 below.
        val unitCode = when (val eventData = data) {
            is TimetableEvent.EventData.ClassData -> eventData.unitCode
            is TimetableEvent.EventData.ExamData -> eventData.unitCode
            is TimetableEvent.EventData.AssignmentData -> eventData.unitCode
            is TimetableEvent.EventData.QuizData -> eventData.unitCode
            else -> null
        }
        // Holidays get blank start and end times; exams add start time and duration, classes a
        // time interval; location falls back to the virtual delivery description; assignments and
        // quizzes are flagged.
        return ScheduleItem.EventItem(
            if (isAllDay) "" else TemporalDisplayFormats.timeFormat.format(start.toDateTime()),
            if (isAllDay) "" else TemporalDisplayFormats.timeFormat.format(end.toDateTime()),
            if (type == TimetableEvent.EventType.EXAM) dateInfo(timeProvider) else null,
            if (type == TimetableEvent.EventType.CLASS) {
                DisplayFormatHelper.formatTimeInterval(start.toDateTime(), end.toDateTime(), timeProvider.defaultLocale())
            } else null,
            null,
            title,
            location?.formatLocation() ?: virtualDeliveryMethod?.description,
            this,
            isSubmitted(),
            type == TimetableEvent.EventType.ASSIGNMENT || type == TimetableEvent.EventType.QUIZ,
            unitCode?.let { user.sessionConfig.resolveIndex(it) } ?: 0
        )
    }
}
