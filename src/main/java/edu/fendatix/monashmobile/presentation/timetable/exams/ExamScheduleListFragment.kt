package edu.fendatix.monashmobile.presentation.timetable.exams

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import base.collectReportBug
import presentation.base.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.common.extensionsandbindings.getImageUri
import edu.fendatix.monashmobile.presentation.databinding.FragmentExamScheduleListBinding
import app.display.EmptyErrorDisplay
import exams.schedule.ExamScheduleListAdapter
import exams.schedule.ExamScheduleListViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.Resource
import views.setupToolbar

class ExamScheduleListFragment :
  BaseSceneFragment<ExamScheduleListViewModel>(R.layout.fragment_exam_schedule_list) {

  private val binding: FragmentExamScheduleListBinding by viewBinding(
    FragmentExamScheduleListBinding::bind
  )

  override val viewModel: ExamScheduleListViewModel by viewModel()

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
    viewModel.examSchedule.value = Resource.Loading()
    val adapter = ExamScheduleListAdapter()
    binding.list.adapter = adapter
    binding.examSchedule = viewModel.examSchedule
    binding.lifecycleOwner = viewLifecycleOwner

    val emptyStateDisplay = EmptyErrorDisplay(
      imageUri = getImageUri(R.drawable.ic_partypopper, requireContext().packageName),
      title = getString(R.string.exam_schedule_empty_state_title),
      body = getString(R.string.exam_schedule_empty_state_body),
      onClickReference = {}
    )
    val errorStateDisplay = EmptyErrorDisplay(
      imageUri = getImageUri(R.drawable.ic_error_cloud, requireContext().packageName),
      title = getString(R.string.timetable_schedule_error_message),
      body = getString(R.string.exam_schedule_error_state_body),
      onClickReference = viewModel::fetchUserEvents
    )

    // Shows the error display when loading fails, the empty display otherwise
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.examSchedule.collect { resource ->
        binding.stateDisplay =
          if (resource is Resource.Error) errorStateDisplay else emptyStateDisplay
      }
    }
    with(viewLifecycleOwner) {
      lifecycleScope.collectReportBug(viewModel.reportBugViewModel, this, this@ExamScheduleListFragment)
    }
    val toolbar = binding.appbar.toolbar as MaterialToolbar
    setHasOptionsMenu(true)
    toolbar.setupToolbar()
  }
}
