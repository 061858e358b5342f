/*
 * Collects each due-dates dataset from a flow and pushes it into the fragment's list screen. Each
 * emission updates the adapter items, the presenter's resource state, the title with a
 * last-updated notice, and an error detail. The fragment must be attached, since requireContext is
 * called for every emission.
 */
package presentation.timetable

import analytics.internal.DisplayFormatHelper
import app.display.EmptyErrorDisplayWithCta
import logging.AppLogger
import model.DueDatesScheduleDataset
import result.Resource
import kotlinx.coroutines.flow.FlowCollector

class DueDatesScheduleCollector(
    private val fragment: DueDatesScheduleListFragment,
    private val encumbranceCheck: EmptyErrorDisplayWithCta,
    private val loadingResult: Resource.ErrorState<ArrayList<ScheduleItem>>
) : FlowCollector<DueDatesScheduleDataset<List<ScheduleItem>>> {
    override suspend fun emit(value: DueDatesScheduleDataset<List<ScheduleItem>>) {
        val rawDataset = value.cloudDataset
        val newList = rawDataset.data
        val lastUpdatedTime = DisplayFormatHelper.formatLastUpdatedNotice(
            rawDataset.updatedAt,
            fragment.requireContext()
        )
        AppLogger.debug("...observed change in dueDatesSchedule: new size: ${newList.size}, cloudDataset: $value")
        var errorDisplay : EmptyErrorDisplayWithCta? = null
        // Cases are checked in order. For example, an encumbered dataset with three items still
        // gives the error state. An unencumbered, empty dataset that is still fetching gives
        // ProgressState.
        val result = when {
            value.isEncumbered -> {
                errorDisplay = encumbranceCheck
                Resource.ErrorState(Exception("Student is encumbered"), encumbranceCheck.emptyErrorDisplay)
            }
            newList.isNotEmpty() -> Resource.ItemSuccess(ArrayList(newList))
            value.cloudDataset.isFetching -> Resource.ProgressState()
            else -> loadingResult
        }
        (fragment.binding.recyclerView.adapter as? ScheduleAdapter)?.updateItems(newList)
        fragment.createPresenter().scheduleItems.update(result)
        fragment.binding.setTitle(lastUpdatedTime)
        fragment.binding.setEntries(fragment.createPresenter().scheduleItems)
        // errorDisplay stays null except in the encumbered case, so every other emission clears
        // the detail.
        fragment.binding.setDetail(errorDisplay)
    }
}
