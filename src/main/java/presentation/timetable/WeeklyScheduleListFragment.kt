package presentation.timetable

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import app.display.EmptyErrorDisplay
import app.display.StringOrResource
import app.navigation.DisplayAction
import app.ui.widget.LastItemOffsetDecoration
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentScheduleListBinding
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import presentation.base.BaseSceneFragment
import result.Resource

/**
 * The screen for displaying the weekly schedule
 */
class WeeklyScheduleListFragment: BaseSceneFragment<WeeklyScheduleListViewModel>(R.layout.fragment_schedule_list) {

    private val binding by viewBinding(FragmentScheduleListBinding::bind)

    private val scheduleViewModel by viewModel<WeeklyScheduleListViewModel>()
    private val listState by sharedViewModel<ScheduleScreen>()

    override fun createPresenter(): WeeklyScheduleListViewModel = scheduleViewModel

    override fun handleDisplayAction(action: DisplayAction) {
        when (action) {
            is WeeklyScheduleListViewModel.ScheduleItemTag -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.whenStarted {
                        queryAndCollectCloudDataset()
                    }
                }
            }
            else -> {
                super.handleDisplayAction(action)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("onViewCreated...")

        with(createPresenter()) {
            val errorState = Resource.ProgressState()
            scheduleResults.setValue(errorState)
            scheduleResults.hasCachedData = false
            binding.setEntries(scheduleResults)
        }

        val scheduleAdapter = ScheduleAdapter(viewLifecycleOwner, listState, createPresenter()) { item ->
            AppLogger.d("...onClick: item: ${item.viewType.name}")
            when (item) {
                is ScheduleItem.EventItem -> {
                    with(createPresenter()) {
                        navigateTo(EventDetailsDestination(item.event))
                        conveyEvent(
                            showText(
                                UI,
                                ItemAction.EventItemClick,
                                StringOrResource.EMPTY,
                                item.event
                            )
                        )
                    }
                }
                is ScheduleItem.ExamTimetableMessageItem -> {
                    with(createPresenter()) {
                        navigateTo(ExamScheduleDestination())
                        conveyEvent(
                            showText(
                                UI,
                                ItemAction.ExamTimetableMessageClick,
                                StringOrResource.EMPTY
                            )
                        )
                    }
                }
                else -> {}
            }
        }

        binding.recyclerView.adapter = scheduleAdapter
        binding.recyclerView.addItemDecoration(LastItemOffsetDecoration())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.whenStarted {
                queryAndCollectCloudDataset()
            }
        }

        // Relay display actions emitted by the shared schedule state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.whenStarted {
                listState.displayEvents.collect { actionEvent: DisplayAction ->
                    AppLogger.d("...conveying navigation action event from assessmentDisclaimerViewModel...")
                    handleDisplayAction(actionEvent)
                }
            }
        }
    }

    private suspend fun queryAndCollectCloudDataset() {
        AppLogger.d("queryAndCollectCloudDataset...")

        with(createPresenter()) {
            val todayDate = LocalDate.now().atStartOfDay()
            val midnightAfterTomorrowDate =
                todayDate.plusDays(1L)

            val alarmMillisNextDay = midnightAfterTomorrowDate.toEpochMillisAtDate(timeProvider, ZoneId.systemDefault())

            AppLogger.i("setupDayRolloverAlarm...next day starts in millis: $alarmMillisNextDay")

            // Schedules the callback for when the next day starts
            createCactusScaffoldLambda(viewModelScope, alarmMillisNextDay, false, TriggerRequeryFunction(this))

            val contextPackageName = requireContext().packageName
            val cactusUri = resourceUri(R.drawable.cactus, contextPackageName)
            val errorTitle = getString(R.string.timetable_schedule_error_title)
            val errorMessage = getString(R.string.timetable_schedule_error_message)

            val msgActionItem = EmptyErrorDisplay(
                cactusUri,
                errorTitle,
                errorMessage,
                CourseResultsDao(createPresenter())
            )

            val anyErrorItem = Exception("A generic error, for now.")
            val exceptItemPres = Resource.ErrorState(anyErrorItem, msgActionItem)

            val weeklySchedule = weeklySchedule()

            weeklySchedule.collect(WeeklyScheduleCollector(this@WeeklyScheduleListFragment, exceptItemPres))
        }
    }
}
