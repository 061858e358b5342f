/*
 * Shows a due-dates schedule as a recycler list and routes taps on its items to navigation and
 * analytics. The fragment first marks its view model's scheduleItems as loading and binds that to
 * the layout. While the view lifecycle is started, one coroutine collects the view model's
 * dueDatesSchedule flow into a DueDatesScheduleCollector that is handed two error displays. A
 * second coroutine forwards navigation events from the shared ScheduleScreen view model to
 * handleEvent. createPresenter returns the same viewModel field on every call, so all of these
 * steps act on one instance.
 */
package presentation.timetable

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerListBinding
import app.display.EmptyErrorDisplay
import app.display.EmptyErrorDisplayWithCta
import app.display.StringOrResource
import app.ui.widget.LastItemOffsetDecoration
import app.util.toResourceUri
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.viewBinding
import result.Resource
import scene.Action
import scene.Scene

class DueDatesScheduleListFragment :
    BaseSceneFragment<DueDatesScheduleListViewModel>(R.layout.fragment_schedule_list) {

    /**
     * The non-null assertion makes the first access throw if DataBindingUtil.bind returns null for
     * the fragment's root view.
     */
    val binding by viewBinding { DataBindingUtil.bind<RecyclerListBinding>(it)!! }

    private val viewModel: DueDatesScheduleListViewModel by viewModel()

    override fun createPresenter() = viewModel

    /**
     * Obtained with sharedViewModel, so this instance is scoped to the host activity rather than
     * this fragment, and its state and navigation events are shared with anything else in that
     * activity.
     */
    private val listViewModel: ScheduleScreen by sharedViewModel()

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("onViewCreated...")

        // The progress state is set before setEntries, so the binding starts out showing loading
        // until the collector publishes a result.
        createPresenter().scheduleItems
            .update(Resource.ProgressState())
        binding.setEntries(createPresenter().scheduleItems)

        // Setup schedule item list...

        val adapter = ScheduleAdapter(viewLifecycleOwner, listViewModel, null) { item ->
            AppLogger.log("...onClick: item: ${item.viewType}")

            // Only event items and the exam-timetable message item react to a tap; taps on any
            // other item type do nothing.
            when (item) {
                is ScheduleItem.EventItem -> {
                    // Show information about the timetable entry which was selected.

                    createPresenter().also { model ->
                        model.navigateTo(
                            NavigationHostViewModel.NavigationDestination.EventDetailsDestination(
                                item.event
                            )
                        )
                        // Tracked after navigation is requested, with the current viewState and
                        // the tapped event attached to the scene.
                        model.trackAnalytics(
                            Scene.ShowText(
                                model.viewState,
                                Action.ItemAction.OpenTimetableEventDetailsScene,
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
                            Scene.ShowText(
                                model.viewState,
                                Action.ItemAction.OpenFinalAssessmentScene,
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
            // whenStarted runs the block only while the view lifecycle is at least STARTED,
            // suspends it when the view is stopped, and cancels it when the view is destroyed, so
            // collection never outlives the view.
            viewLifecycleOwner.lifecycle.whenStarted {
                showScheduleErrors()
            }
        }

        // Convey navigation actions from the shared list view model...

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle
                .whenStarted {
                    // collect suspends for as long as the flow stays active, which is why this
                    // runs in its own launch rather than after showScheduleErrors in the first
                    // one.
                    listViewModel.navigationEvents.collect { action ->
                        // We'll defer to our abstract base class...
                        AppLogger.log("...conveying navigation action event from assessmentDisclaimerViewModel...")
                        handleEvent(action)
                    }
                }
        }
    }

    /**
     * Render error messages.
     */
    private suspend fun showScheduleErrors() {
        // The collector is given two error outcomes. The first is an encumbrance display whose own
        // action is an empty lambda and whose call to action is OpenEncumbranceWebsiteReference.
        // The second is a generic ErrorState whose display action is FetchUserEventsReference2.
        // requireContext and getString need an attached fragment, which holds while the lifecycle
        // is started.
        createPresenter().dueDatesSchedule()
            .collect(
                DueDatesScheduleCollector(
                    this@DueDatesScheduleListFragment,
                    EmptyErrorDisplayWithCta(
                        EmptyErrorDisplay(
                            R.drawable.ic_gate.toResourceUri(requireContext().packageName),
                            getString(R.string.timetable_schedule_assessments_encumbrance_error_title),
                            getString(R.string.timetable_schedule_assessments_encumbrance_error_message),
                            {}
                        ),
                        OpenEncumbranceWebsiteReference(createPresenter()),
                        getString(R.string.timetable_schedule_assessments_encumbrance_error_cta),
                        false
                    ),
                    Resource.ErrorState(
                        Exception("A generic error, for now."),
                        EmptyErrorDisplay(
                            R.drawable.cactus.toResourceUri(requireContext().packageName),
                            getString(R.string.timetable_schedule_error_title),
                            getString(R.string.timetable_schedule_error_message),
                            FetchUserEventsReference2(createPresenter())
                        )
                    )
                )
            )
    }
}
