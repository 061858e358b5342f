package exams.schedule

import scene.LinkOrigin
import androidx.lifecycle.viewModelScope
import app.dataset.CloudDataset
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import presentation.common.model.TextToFormat
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.TemporalDisplayFormats
import repository.TimetableRepository
import scene.Scene
import scene.Trackable

class ExamScheduleListViewModel(
    private val studentRepository: TimetableRepository,
    timeProvider: LocaleZoneProvider,
    private val reportBugViewModel: FeedbackSender,
    resultShimViewModel: ResultShimViewModel<ArrayList<ExamListItem>>,
) : ScreenViewModel() {
    private val timeProvider: LocaleZoneProvider
    private val resultShimViewModel: ResultShimViewModel<ArrayList<ExamListItem>>
    override val currentScreen = Scene.ScreenState.TourScreen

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
                unlabeledFutureEvents =
                    dataset.data.filter { event: TimetableEvent ->
                        !event.end.toDisplayDate().isBefore(getToday())
                    }

                val dateItems: List<ExamListItem>
                if (unlabeledFutureEvents.isEmpty()) {
                    dateItems = emptyList()
                } else {
                    val countdownItem = ExamListItem.CountdownItem(calculateCountdown(unlabeledFutureEvents.first().start))
                    val futureItems: MutableList<ExamListItem> = mutableListOf(countdownItem)
                    val examItems = unlabeledFutureEvents.mapIndexed { i, event ->
                        ExamListItem.ExamItem(
                            ExamItemModel(
                                monthName = event.start.date.month.toString(),
                                monthDayDate = event.start.toDisplayDate().format(TemporalDisplayFormats.monthAbbreviatedFormat),
                                weekday = event.start.toDisplayDate().format(TemporalDisplayFormats.dayOfWeekAbbreviatedFormat),
                                time = TextToFormat(
                                    R.string.exam_duration_schedule,
                                    timeProvider.defaultLocale(),
                                    event.start.toDisplayDate().format(
                                        TemporalDisplayFormats.timeFormat),
                                    event.getEventDuration(timeProvider)
                                        ?: "",
                                ),
                                eventName = (event.data as TimetableEvent.EventData.ExamData).unitCode,
                                eventType = event.virtualDeliveryMethod?.description,
                                isStartOfMonth = unlabeledFutureEvents.getOrNull(i - 1).let { previous ->
                                    previous == null ||
                                        previous.start.date.toStringIso8601() != event.start.date.toStringIso8601()
                                },
                                isEndOfMonth = unlabeledFutureEvents.getOrNull(i + 1).let { next ->
                                    next == null ||
                                        next.start.date.toStringIso8601() != event.start.date.toStringIso8601()
                                },
                                onEventClick =
                                    { this.handleEventSelected(event) },
                            ),
                        )
                    }
                    futureItems += examItems
                    futureItems += ExamListItem.FooterItem(dataset.updatedAt)
                    dateItems = futureItems
                }
                dataset.withData(dateItems)
            }
    }

    fun fetchUserEvents() {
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
        trackAnalytics(
            Scene.ActionMarker(
                currentScreen,
                Trackable.ShowText.ItemKind15,
                LinkOrigin.EMPTY,
                arrayOf<Trackable>(event),
            ),
        )
    }
}
