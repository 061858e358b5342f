/*
 * Turns the repository's stream of timetable datasets into the rows of an exam list and sends row
 * taps on to navigation and analytics. examSchedule maps each emission. It drops events that ended
 * before today, puts a countdown to the first remaining event at the top, adds one exam row per
 * event, and ends with a footer carrying the dataset's update time. fetchUserEvents starts a
 * repository sync in viewModelScope. Any sync failure goes to FetchExceptionHandler, which logs it
 * on the main dispatcher. Tapping a row calls handleEventSelected, which navigates first and then
 * records an analytics event.
 */
package exams.schedule

import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import analytics.internal.DisplayFormatHelper.toLocalDate as toDisplayDate
import org.threeten.bp.LocalDate.now as getToday
import androidx.lifecycle.viewModelScope
import app.display.StringOrResource
import app.dataset.CloudDataset
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.TemporalDisplayFormats
import presentation.timetable.dateInfo
import presentation.timetable.daysUntil
import repository.TimetableRepository
import scene.Action
import scene.Scene

class ExamScheduleListViewModel(
    internal val studentRepository: TimetableRepository,
    timeProvider: LocaleZoneProvider,
    val reportBugViewModel: FeedbackSender,
    resultShimViewModel: ResultShimViewModel<ArrayList<ExamListItem>>,
) : ScreenViewModel() {
    private val timeProvider: LocaleZoneProvider
    val resultShimViewModel: ResultShimViewModel<ArrayList<ExamListItem>>
    override val viewState = Scene.ScreenState.TourScreen

    init {
        this.timeProvider = timeProvider
        this.resultShimViewModel = resultShimViewModel
        resultShimViewModel.isFirstUpdate = false
    }

    /**
     * Includes the header and footer items.
     */
    suspend fun examSchedule(): Flow<CloudDataset<List<ExamListItem>>> {
        return studentRepository
            .eventsFetched()
            .map { dataset: CloudDataset<List<TimetableEvent>> ->
                // Only events that have not ended yet are listed
                val unlabeledFutureEvents: List<TimetableEvent>
                // The filter compares dates, not times. An exam that ended this morning is still
                // kept until the day changes, and one ending exactly today passes because
                // isBefore(today) is false.
                unlabeledFutureEvents =
                    dataset.data.filter { event: TimetableEvent ->
                        !event.end.toDisplayDate().isBefore(getToday())
                    }

                val dateItems: List<ExamListItem>
                // When no events remain, the list is empty with no countdown and no footer, so the
                // footer only appears alongside exams.
                if (unlabeledFutureEvents.isEmpty()) {
                    dateItems = emptyList()
                } else {
                    // The countdown takes the first kept event in repository order; nothing here
                    // sorts the events, so the earliest exam must already come first.
                    val countdownItem = ExamListItem.CountdownItem(unlabeledFutureEvents.first().start.daysUntil())
                    val futureItems: MutableList<ExamListItem> = mutableListOf(countdownItem)
                    // Each row's first and last flags come from its neighbours' start dates. For
                    // starts on days 3, 3 and 5: row one is first only, row two is last only, row
                    // three is both. Same-day exams must be adjacent. Every event must carry
                    // ExamData, or the unit code cast throws during mapping.
                    val examItems = unlabeledFutureEvents.mapIndexed { i, event ->
                        ExamListItem.ExamItem(
                            ExamItemModel(
                                dayNumber = event.start.toDateTime().dayOfMonth.toString(),
                                month = event.start.toDateTime().format(TemporalDisplayFormats.monthAbbreviatedFormat),
                                dayOfWeek = event.start.toDateTime().format(TemporalDisplayFormats.dayOfWeekAbbreviatedFormat),
                                timeInformation = event.dateInfo(timeProvider),
                                unitCode = (event.data as TimetableEvent.EventData.ExamData).unitCode,
                                location = event.virtualDeliveryMethod?.description,
                                isFirstExamOnDay = unlabeledFutureEvents.getOrNull(i - 1).let { previous ->
                                    previous == null ||
                                        previous.start.toLocalDate() != event.start.toLocalDate()
                                },
                                isLastExamOnDay = unlabeledFutureEvents.getOrNull(i + 1).let { next ->
                                    next == null ||
                                        next.start.toLocalDate() != event.start.toLocalDate()
                                },
                                onClickListener =
                                    { this.handleEventSelected(event) },
                            ),
                        )
                    }
                    // The final order is countdown, exam rows, then footer.
                    futureItems += examItems
                    futureItems += ExamListItem.FooterItem(dataset.updatedAt)
                    dateItems = futureItems
                }
                // Each upstream dataset yields exactly one dataset of list rows.
                dataset.withData(dateItems)
            }
    }

    fun fetchUserEvents() {
        // The handler catches exceptions from sync, so a failed fetch is logged instead of
        // reaching the scope as an unhandled error.
        viewModelScope.launch(FetchExceptionHandler(viewModelScope)) {
            studentRepository.sync()
        }
    }

    private fun handleEventSelected(event: TimetableEvent) {
        navigateTo(
            NavigationHostViewModel.NavigationDestination.EventDetailsDestination(
                event,
            ),
        )
        // Analytics is recorded after navigation has been requested, tagged with this screen's
        // viewState and an empty text.
        trackAnalytics(
            Scene.ShowText(
                viewState,
                Action.ItemAction.OpenTimetableEventDetailsScene,
                StringOrResource.EMPTY,
                event,
            ),
        )
    }
}
