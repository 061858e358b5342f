package exams.schedule

import app.dataset.CloudDataset
import app.display.EmptyErrorDisplay
import app.display.EmptyErrorDisplayWithCta
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.timetable.exams.ExamScheduleListFragment
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

internal class ExamScheduleCollector(
    private val fragment: ExamScheduleListFragment,
    private val emptySpec: EmptyErrorDisplay,
    private val errorSpec: EmptyErrorDisplay,
) : FlowCollector<CloudDataset<List<ExamListItem>>> {
    override suspend fun emit(value: CloudDataset<List<ExamListItem>>) {
        val data = value.data

        (fragment.binding.recyclerView.adapter as ExamScheduleListAdapter).apply {
            if (items != data) {
                items = data
                notifyDataSetChanged()
            }
        }

        with(fragment.viewModel) {
            when {
                data.isEmpty().not() && value.isSynced() -> {
                    resultShimViewModel.setResource(Resource.ItemSuccess(data as ArrayList<ExamListItem>))
                }
                value.isFetching -> {
                    resultShimViewModel.setResource(Resource.ProgressState())
                }
                value.isSynced() && data.isEmpty() -> {
                    resultShimViewModel.setResource(Resource.EmptyState(emptySpec))
                }
                else -> {
                    resultShimViewModel.setResource(
                        Resource.ErrorState(
                            Exception("Failed to load exams"),
                            errorSpec
                        )
                    )
                    fragment.binding.emptyErrorDisplay = EmptyErrorDisplayWithCta(
                        errorSpec,
                        ::reportIssue,
                        fragment.getString(R.string.exam_schedule_error_contact_us_button_label),
                        shouldShowCta = false
                    )
                }
            }

            fragment.binding.resultShimViewModel = resultShimViewModel
        }
    }
}
