/*
 * Receives each weekly schedule dataset from a flow and turns it into screen state for
 * WeeklyScheduleListFragment. The cloud data list goes straight to the schedule adapter, and a
 * loading state derived from the list and its sync flags goes to the presenter's scheduleResults.
 * The update time becomes the title.
 */
package presentation.timetable

import app.dataset.WeeklyScheduleDataset
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.Resource
import analytics.internal.DisplayFormatHelper

internal class WeeklyScheduleCollector(
        private val fragment: WeeklyScheduleListFragment,
        private val fallbackState: Resource.ErrorState<ArrayList<ScheduleItem>>
) : FlowCollector<WeeklyScheduleDataset<List<ScheduleItem>>> {

    override suspend fun emit(value: WeeklyScheduleDataset<List<ScheduleItem>>) {
        val weeklyScheduleDataset = value
        val wrapper = weeklyScheduleDataset.cloudDataset
        val list = wrapper.data
        val someDate = wrapper.updatedAt
        val lastUpdatedTime =
                DisplayFormatHelper.formatLastUpdatedNotice(someDate, fragment.requireContext())
        AppLogger.log(
                "...observed change in weeklySchedule: new size: ${list.size}, " +
                        "weeklyDataset: $weeklyScheduleDataset"
        )
        // Checked in order: a lone footer or a non-empty synced list is success, otherwise an
        // active fetch is progress, and anything else falls back to the given error; for example
        // two unsynced items while not fetching give fallbackState.
        val itemsListState = when {
            // a list holding only the footer item still counts as loaded
            list.size == 1 && list.last() is ScheduleItem.FooterItem -> {
                Resource.ItemSuccess(ArrayList(list))
            }
            list.isNotEmpty() && wrapper.isSynced() -> {
                Resource.ItemSuccess(ArrayList(list))
            }
            wrapper.isFetching -> {
                Resource.ProgressState()
            }
            else -> {
                AppLogger.log(
                        "...generic error case. list.size: ${list.size}, payload " +
                                "uptodate?: ${wrapper.isSynced()}"
                )
                fallbackState
            }
        }
        (fragment.binding.recyclerView.adapter as? ScheduleAdapter)?.updateItems(list)
        fragment.createPresenter().scheduleResults.update(itemsListState)
        fragment.binding.setTitle(lastUpdatedTime)
        fragment.binding.setEntries(fragment.createPresenter().scheduleResults)
    }
}
