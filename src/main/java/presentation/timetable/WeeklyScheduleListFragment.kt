/*
 * Shows the weekly schedule as a list that loads, navigates on item clicks and refreshes itself.
 * When the view is created, the presenter's results get a progress state and are bound to the
 * layout, and an adapter is wired whose clicks navigate and record analytics. Once the view is
 * started, a query runs. Each query schedules a rerun at the next local midnight, builds an error
 * state with a retry reference, and collects weeklySchedule() into WeeklyScheduleCollector.
 * Display events from the shared listState pass through handleAction, where a ScheduleItemTag
 * starts a new query and any other action goes to the base class.
 */
package presentation.timetable

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import app.display.EmptyErrorDisplay
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerListBinding
import app.display.StringOrResource
import app.navigation.DisplayAction
import app.util.toResourceUri
import app.ui.widget.LastItemOffsetDecoration
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import result.Resource
import scene.Action
import scene.Scene

/**
 * The screen for displaying the weekly schedule
 */
class WeeklyScheduleListFragment: BaseSceneFragment<WeeklyScheduleListViewModel>(R.layout.fragment_schedule_list) {

    /**
     * The !! throws if DataBindingUtil.bind returns null for the fragment's root view.
     */
    val binding by viewBinding { DataBindingUtil.bind<RecyclerListBinding>(it)!! }

    private val scheduleViewModel by viewModel<WeeklyScheduleListViewModel>()
    /**
     * Obtained through Koin's sharedViewModel, so this instance is scoped to the host activity and
     * can be reached from outside this fragment.
     */
    private val listState by sharedViewModel<ScheduleScreen>()

    /**
     * Returns the one lazily created scheduleViewModel, so every createPresenter() call in this
     * class refers to the same ViewModel.
     */
    override fun createPresenter(): WeeklyScheduleListViewModel = scheduleViewModel

    override fun handleAction(action: DisplayAction) {
        when (action) {
            is WeeklyScheduleListViewModel.ScheduleItemTag -> {
                // Launched in the view lifecycle scope, so the query is cancelled when the view is
                // destroyed, and whenStarted holds it until the view reaches STARTED.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.whenStarted {
                        queryAndCollectCloudDataset()
                    }
                }
            }
            else -> {
                super.handleAction(action)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("onViewCreated...")

        with(createPresenter()) {
            // Seeds the results with a progress state before binding, so the list shows loading
            // until the first collected result arrives.
            val errorState = Resource.ProgressState<ArrayList<ScheduleItem>>()
            scheduleResults.update(errorState)
            binding.setEntries(scheduleResults)
        }

        // Only event items and exam-timetable message items react to a click; every other item
        // type falls into the empty else branch.
        val scheduleAdapter = ScheduleAdapter(viewLifecycleOwner, listState, createPresenter()) { item ->
            AppLogger.d("...onClick: item: ${item.viewType}")
            when (item) {
                is ScheduleItem.EventItem -> {
                    with(createPresenter()) {
                        navigateTo(NavigationHostViewModel.NavigationDestination.EventDetailsDestination(item.event))
                        trackAnalytics(
                            Scene.ShowText(
                                screen,
                                Action.ItemAction.OpenTimetableEventDetailsScene,
                                StringOrResource.EMPTY,
                                item.event
                            )
                        )
                    }
                }
                is ScheduleItem.ExamTimetableMessageItem -> {
                    with(createPresenter()) {
                        navigateTo(NavigationHostViewModel.NavigationDestination.ExamScheduleDestination())
                        trackAnalytics(
                            Scene.ShowText(
                                screen,
                                Action.ItemAction.OpenFinalAssessmentScene,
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

        // Runs the first query for this view; later queries come from a ScheduleItemTag reaching
        // handleAction.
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
                    // An action relayed here follows the same path as any other, so a
                    // ScheduleItemTag from the shared state starts another query.
                    handleAction(actionEvent)
                }
            }
        }
    }

    private suspend fun queryAndCollectCloudDataset() {
        AppLogger.d("queryAndCollectCloudDataset...")

        with(createPresenter()) {
            // Example: at 14:30 on a given day, todayDate is 00:00 that day and plusDays(1) gives
            // 00:00 the following day.
            val todayDate = LocalDate.now().atStartOfDay()
            val midnightAfterTomorrowDate =
                todayDate.plusDays(1L)

            // Converts that local midnight to epoch milliseconds in the device's default zone. The
            // value goes to scheduleAt with viewModelScope, so the rerun is tied to the ViewModel
            // rather than to the view.
            val alarmMillisNextDay = midnightAfterTomorrowDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

            AppLogger.i("setupDayRolloverAlarm...next day starts in millis: $alarmMillisNextDay")

            // Schedules the callback for when the next day starts
            scheduleAt(viewModelScope, alarmMillisNextDay, false, TriggerRequeryFunction(this))

            val contextPackageName = requireContext().packageName
            val cactusUri = R.drawable.cactus.toResourceUri(contextPackageName)
            val errorTitle = getString(R.string.timetable_schedule_error_title)
            val errorMessage = getString(R.string.timetable_schedule_error_message)

            // Bundles the cactus image, title and message with a FetchUserEventsReference around
            // the presenter, used as the error display's action.
            val msgActionItem = EmptyErrorDisplay(
                cactusUri,
                errorTitle,
                errorMessage,
                FetchUserEventsReference(createPresenter())
            )

            val anyErrorItem = Exception("A generic error, for now.")
            // The prebuilt error state is handed to the collector together with this fragment.
            val exceptItemPres = Resource.ErrorState<ArrayList<ScheduleItem>>(anyErrorItem, msgActionItem)

            val weeklySchedule = weeklySchedule()

            // collect suspends until the flow completes or the launching coroutine is cancelled.
            weeklySchedule.collect(WeeklyScheduleCollector(this@WeeklyScheduleListFragment, exceptItemPres))
        }
    }
}
