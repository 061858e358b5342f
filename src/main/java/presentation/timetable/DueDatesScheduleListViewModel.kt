/*
 * Builds the due-dates list for a schedule screen. dueDatesSchedule combines triggerTime with the
 * repository's refresh flow and runs each dataset's events through mapData. mapData emits a
 * disclaimer, an exam notice, month and day headers, a row for each quiz, assignment or exam, and
 * a footer. A new value in triggerTime re-runs the mapping on the latest dataset. mapData also
 * schedules a TriggerRemapFunction2 at the start time of the current or next event.
 */
package presentation.timetable

import analytics.internal.*
import analytics.internal.DisplayFormatHelper
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import app.callback.Callback
import app.display.StringOrResource
import app.getViewModelScope
import app.logging.AppLogger
import app.user.UserSessionManager
import app.user.getSessionConfig
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import model.DueDatesScheduleDataset
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.TextStyle
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import scene.Scene
import java.util.ArrayList

class DueDatesScheduleListViewModel(
    val repository: TimetableRepository,
    val timeProvider: LocaleZoneProvider,
    val user: UserSessionManager,
    val appConfig: Callback
 ) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.ErrorDialogScreen

    /**
     * Only changes matter, because the combine discards the value. A StateFlow skips values equal
     * to its current one, so each write must differ, for example a fresh currentTimeMillis, to
     * force a remap.
     */
    val triggerTime = MutableStateFlow(0L)

    suspend fun dueDatesSchedule(): Flow<DueDatesScheduleDataset<List<ScheduleItem>>> {
        // combine waits until both flows have emitted once. triggerTime holds 0 from the start, so
        // the first list arrives with the first refresh emission, and another follows each new
        // value from either flow.
        return triggerTime.combine(repository.refresh()) { _, c -> c }.map {
            AppLogger.logger.debug( "...observed change in getDueDatesTimetableChanges data, cloudDataset: $it, remapping to CloudDataset...")
            // The encumbered flag passes unchanged into DueDatesScheduleDataset.
            val (cloudDataset, isEncumbered) = it

            cloudDataset.withData(
                mapData(
                    events = cloudDataset.data,
                    updatedAt = cloudDataset.updatedAt,
                    isSynced = cloudDataset.isSynced()
                )
            ).let { ds ->
                DueDatesScheduleDataset(ds, isEncumbered)
            }
        }
    }

    private fun mapData(
        events: List<TimetableEvent>,
        updatedAt: Long,
        isSynced: Boolean
    ): List<ScheduleItem> {
        AppLogger.logger.debug( "mapData...")

        val scheduleResults = mutableListOf<ScheduleItem>()
        // These start at -1 so the first event, whose year is above -1, always opens a month
        // header.
        var lastMonthOfYear = -1
        var lastDayOfMonth = -1
        var lastYear = -1

        // With no sync and no events the list is empty. When synced but empty, it holds only the
        // footer, since the disclaimer needs events and any on an empty list is false.
        if (isSynced || events.isNotEmpty()) {
            if (events.isNotEmpty()) scheduleResults.add(ScheduleItem.DisclaimerItem())

            // An exam counts until its end has passed, so an ongoing exam still shows the notice.
            val hasEvent = events.any { event ->
                event.type == TimetableEvent.EventType.EXAM &&
                        !event.end.toDateTime().isBefore(LocalDateTime.now())
            }
            if (hasEvent) {
                scheduleResults.add(ScheduleItem.ExamTimetableMessageItem())
            }

            events.forEachIndexed { index, event ->
                val localDate = event.start.toLocalDate()
                val month = localDate.monthValue
                val year = localDate.year

                // Headers rely on events sorted by start. For example, starts on 3 Mar, 3 Mar, 5
                // Mar and 2 Apr give March plus a day-3 header, nothing extra for the second, a
                // day-5 header, then April plus a day-2 header, because the month branch resets
                // lastDayOfMonth.
                val isGreaterYear = year > lastYear
                val isGreaterMonth = month > lastMonthOfYear
                val isGreaterDay = localDate.dayOfMonth > lastDayOfMonth

                if (isGreaterYear || isGreaterMonth) {
                    lastDayOfMonth = localDate.dayOfMonth
                    val title = event.start.toLocalDate().month
                        .getDisplayName(TextStyle.FULL_STANDALONE, timeProvider.defaultLocale())
                    scheduleResults.add(
                        ScheduleItem.WeekOrMonthItem(
                            date = localDate,
                            dateTitleString = StringOrResource(title),
                            dateSubtitleString = StringOrResource("")
                        )
                    )

                    // toEventItem yields a day header, not the event row, which is added further
                    // down.
                    val dateItem = event.toEventItem(
                        daysUntil = event.start.daysUntil(),
                    )
                    scheduleResults.add(dateItem)

                    lastYear = year
                    lastMonthOfYear = month

                } else if (isGreaterDay) {
                    lastDayOfMonth = localDate.dayOfMonth

                    val dateItem = event.toEventItem(
                        daysUntil = event.start.daysUntil(),
                    )
                    scheduleResults.add(dateItem)
                }

                val now = System.currentTimeMillis()

                // remap the list once the first upcoming event starts
                val shouldTriggerRemap = if (index < 1 && event.end.time > now) {
                    true
                } else if (index < 1 && event.end.time <= now) {
                    false
                } else {
                    events[index - 1].start.time < now && event.start.time >= now
                }

                if (shouldTriggerRemap) {
                    // Passes the scope from getViewModelScope, the start time in milliseconds,
                    // false, and a TriggerRemapFunction2 bound to this view model.
                    scheduleAt(getViewModelScope(this), event.start.time, false, TriggerRemapFunction2(this))
                }

                // create item depends on type
                val defaultItem = when (event.type) {
                    TimetableEvent.EventType.QUIZ -> {
                        ScheduleItem.EventItem(
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.start.toDateTime()),
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.end.toDateTime()),
                            null,
                            null,
                            null,
                            event.title,
                            event.location?.formatLocation(),
                            event,
                            event.isSubmitted(),
                            false,
                            user.getSessionConfig().resolveIndex(
                                (event.data as TimetableEvent.EventData.QuizData).unitCode
                            )
                        )

                    }

                    TimetableEvent.EventType.ASSIGNMENT -> {
                        ScheduleItem.EventItem(
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.start.toDateTime()),
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.end.toDateTime()),
                            null,
                            null,
                            null,
                            event.title,
                            event.location?.formatLocation(),
                            event,
                            event.isSubmitted(),
                            false,
                            user.getSessionConfig().resolveIndex(
                                (event.data as TimetableEvent.EventData.AssignmentData).unitCode
                            )
                        )
                    }

                    // Exams add dateInfo and show the virtual delivery description instead of a
                    // location, with the submitted flag fixed at false.
                    TimetableEvent.EventType.EXAM -> {
                        ScheduleItem.EventItem(
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.start.toDateTime()),
                            formatTemporal(TemporalDisplayFormats.timeFormat, event.end.toDateTime()),
                            event.dateInfo(timeProvider),
                            null,
                            null,
                            event.title,
                            event.virtualDeliveryMethod?.description,
                            event,
                            false,
                            false,
                            user.getSessionConfig().resolveIndex(
                                (event.data as TimetableEvent.EventData.ExamData).unitCode
                            )
                        )
                    }

                    else -> null
                }

                if (defaultItem != null) {
                    scheduleResults.add(
                        defaultItem
                    )
                }

            }

            // The footer closes every non-empty result and carries the dataset's updatedAt.
            scheduleResults.add(ScheduleItem.FooterItem(updatedAt))
        }

        return scheduleResults
    }

    /**
     * Koin resolves this lazily on first access, by the scheduleListResultShim qualifier.
     */
    val scheduleItems: ResultShimViewModel<ArrayList<ScheduleItem>> by inject(StringQualifier("scheduleListResultShim"))

    /**
     * Builds a day header for the start date from the day name in the default locale, a label from
     * timeProvider and the caller's daysUntil.
     */
    private fun TimetableEvent.toEventItem(
        daysUntil: Int
    ) = ScheduleItem.DateItem(
        date = start.toLocalDate(),
        dateTitleString = DisplayFormatHelper.formatDayName(start, timeProvider.defaultLocale()),
        dateSubtitleString = DisplayFormatHelper.formatDayLabel(start, timeProvider),
        daysUntilDate = daysUntil
    )
}
