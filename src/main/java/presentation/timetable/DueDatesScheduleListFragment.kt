package presentation.timetable

import analytics.internal.*
import android.os.Bundle
import android.view.View
import androidx.activity.j0
import androidx.lifecycle.h
import androidx.lifecycle.lifecycleScope
import app.display.EmptyErrorDisplay
import app.display.EmptyErrorDisplayWithCta
import app.display.StringOrResource
import app.ui.widget.LastItemOffsetDecoration
import app.util.toResourceUri
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentScheduleListBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import result.Resource
import scene.Action

class DueDatesScheduleListFragment :
    BaseSceneFragment<DueDatesScheduleListViewModel>(R.layout.fragment_schedule_list) {

    private val binding by j0(FragmentScheduleListBinding::bind)

    private val viewModel: DueDatesScheduleListViewModel by viewModel()

    override fun createPresenter() = viewModel

    private val listViewModel: ScheduleScreen by sharedViewModel()

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("onViewCreated...")

        createPresenter().entries()
            .post(Resource.ProgressState())
        binding.entries = createPresenter().entries()

        // Setup schedule item list...

        val adapter = ScheduleAdapter(viewLifecycleOwner, listViewModel, null) { item ->
            AppLogger.log("...onClick: item: ${item.viewType}")

            when (item) {
                is ScheduleItem.EventItem -> {
                    // Show information about the timetable entry which was selected.

                    createPresenter().also { model ->
                        model.navigateTo(
                            NavigationHostViewModel.NavigationDestination.EventDetailsDestination(
                                item.event
                            )
                        )
                        model.trackAnalytics(
                            ItemSelectedEvent(
                                model.defaultUiState,
                                Action.ItemAction.EventSelected,
                                StringOrResource.EMPTY,
                                item.event
                            )
                        )
                    }
                }

                is ScheduleItem.ExamTimetableMessageItem -> {
                    // Switch to rendering the exam schedule.
                    createPresenter().also { model ->
                        model.navigateTo(
                            // Navigate to the ExamSchedule "destination"
                            NavigationHostViewModel.NavigationDestination.ExamScheduleDestination()
                        )
                        model.trackAnalytics(
                            ItemSelectedEvent(
                                model.defaultUiState,
                                Action.ItemAction.ExamTimetableSelected,
                                StringOrResource.EMPTY
                            )
                        )
                    }
                }

                else -> Unit
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(LastItemOffsetDecoration())

        // Collect the due-dates schedule while the view lifecycle allows it...

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.h {
                showScheduleErrors()
            }
        }

        // Convey navigation actions from the shared list view model...

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle
                .h {
                    listViewModel.navigationActions.collect { action ->
                        // We'll defer to our abstract base class...
                        AppLogger.log("...conveying navigation action event from assessmentDisclaimerViewModel...")
                        handleNavigation(action)
                    }
                }
        }
    }

    /**
     * Render error messages.
     */
    private suspend fun showScheduleErrors() {
        createPresenter().dueDatesSchedule()
            .collect(
                DueDatesScheduleCollector(
                    this@DueDatesScheduleListFragment,
                    EmptyErrorDisplayWithCta(
                        emptyErrorDisplay = EmptyErrorDisplay(
                            icon = R.drawable.ic_gate.toResourceUri(requireContext().packageName),
                            title = getString(R.string.timetable_schedule_assessments_encumbrance_error_title),
                            body = getString(R.string.timetable_schedule_assessments_encumbrance_error_message),
                            onCtaClick = {}
                        ),
                        onCtaClick = OpenEncumbranceWebsiteReference(createPresenter()),
                        cta = getString(R.string.timetable_schedule_assessments_encumbrance_error_cta),
                        false
                    ),
                    Resource.ErrorState(
                        error = Exception("A generic error, for now."),
                        errorUxData = EmptyErrorDisplay(
                            icon = R.drawable.cactus.toResourceUri(requireContext().packageName),
                            title = getString(R.string.timetable_schedule_error_title),
                            body = getString(R.string.timetable_schedule_error_message),
                            onCtaClick = FetchUserEventsReference2(createPresenter())
                        )
                    )
                )
            )
    }
}
