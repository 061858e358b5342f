/*
 * Each emitted CloudDataset of exam list items is turned into screen state. The list goes into the
 * fragment's ExamScheduleListAdapter, a Resource for resultShimViewModel is chosen from the data
 * and its sync flags, and that Resource is bound back to the layout. The cast needs the fragment's
 * list adapter to already be an ExamScheduleListAdapter when emit runs.
 */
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

        (fragment.binding.list.adapter as ExamScheduleListAdapter).apply {
            // Lists compare element by element, so a re-emit with equal contents skips the full
            // notifyDataSetChanged redraw.
            if (items != data) {
                items = data
                notifyDataSetChanged()
            }
        }

        with(fragment.viewModel) {
            // Branch order matters: synced non-empty data beats isFetching, and isFetching beats
            // an empty result. Data that is neither synced nor fetching lands in the error branch
            // even when the list is non-empty and already shown.
            when {
                data.isEmpty().not() && value.isSynced() -> {
                    resultShimViewModel.update(Resource.ItemSuccess(ArrayList(data)))
                }
                value.isFetching -> {
                    resultShimViewModel.update(Resource.ProgressState())
                }
                value.isSynced() && data.isEmpty() -> {
                    resultShimViewModel.update(Resource.EmptyState(emptySpec))
                }
                else -> {
                    resultShimViewModel.update(
                        Resource.ErrorState(
                            Exception("Failed to load exams"),
                            errorSpec
                        )
                    )
                    fragment.binding.setViewModel(EmptyErrorDisplayWithCta(
                        errorSpec,
                        { _: String -> reportBugViewModel.sendFeedback(viewState) },
                        fragment.getString(R.string.exam_schedule_error_contact_us_button_label),
                        false
                    ))
                }
            }

            fragment.binding.setItems(resultShimViewModel)
        }
    }
}
