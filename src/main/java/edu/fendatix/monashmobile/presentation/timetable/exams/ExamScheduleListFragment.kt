/*
 * Shows the exam schedule as a list whose loading, empty and error states come from the view
 * model's shared result holder. When the view is created, the holder is set to progress, the
 * adapter and holder are bound to the layout, and a coroutine tied to the view collects the
 * schedule into one of two prepared state displays. Each onStart sends a toolbar action through
 * the view model. The bug-report presenter is also subscribed for the lifetime of the view.
 */
package edu.fendatix.monashmobile.presentation.timetable.exams

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.ExamScheduleBinding
import app.util.toResourceUri
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.subscribePresenter
import presentation.base.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import app.display.EmptyErrorDisplay
import exams.schedule.ExamScheduleListAdapter
import exams.schedule.ExamScheduleListViewModel
import exams.schedule.collectExamSchedule
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import garverix.setupToolbar
import result.Resource

class ExamScheduleListFragment :
  BaseSceneFragment<ExamScheduleListViewModel>(R.layout.fragment_exam_schedule_list) {

  /**
   * Bound lazily from the fragment's view; the `!!` throws if that view is not a data-binding
   * layout root.
   */
  val binding: ExamScheduleBinding by viewBinding { DataBindingUtil.bind<ExamScheduleBinding>(it)!! }

  val viewModel: ExamScheduleListViewModel by viewModel()

  override fun createPresenter() = viewModel

  override fun onStart() {
    super.onStart()
    viewModel.display(
      ToolbarAction.SetToolbarAction(
        2,
        slideAnimationDurationInt = R.integer.fragment_slide_animation_duration,
        titleResId = R.string.exam_schedule_toolbar_title
      )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set before the holder is bound, so the first render shows loading rather than a stale or
    // empty result.
    viewModel.resultShimViewModel.update(Resource.ProgressState())
    val adapter = ExamScheduleListAdapter()
    binding.list.adapter = adapter
    binding.setItems(viewModel.resultShimViewModel)
    // Without a lifecycle owner, observable values bound in the layout would not refresh the view.
    binding.lifecycleOwner = viewLifecycleOwner

    // The empty state's action is a no-op, while the error state below retries by calling
    // fetchUserEvents.
    val emptyStateDisplay = EmptyErrorDisplay(
      R.drawable.ic_partypopper.toResourceUri(requireContext().packageName),
      getString(R.string.exam_schedule_empty_state_title),
      getString(R.string.exam_schedule_empty_state_body),
      {}
    )
    val errorStateDisplay = EmptyErrorDisplay(
      R.drawable.ic_error_cloud.toResourceUri(requireContext().packageName),
      getString(R.string.timetable_schedule_error_message),
      getString(R.string.exam_schedule_error_state_body),
      { viewModel.fetchUserEvents() }
    )

    // Shows the error display when loading fails, the empty display otherwise
    viewLifecycleOwner.lifecycleScope.launch {
      // Launched in the view's lifecycle scope, so collection stops when the view is destroyed and
      // restarts with a new view.
      collectExamSchedule(emptyStateDisplay, errorStateDisplay)
    }
    with(viewLifecycleOwner) {
      // Passes the fragment as the host and the view lifecycle owner as the scope owner.
      lifecycleScope.subscribePresenter(viewModel.reportBugViewModel, this@ExamScheduleListFragment, this)
    }
    val toolbar = binding.appBar.toolbar as MaterialToolbar
    setHasOptionsMenu(true)
    toolbar.setupToolbar()
  }
}
