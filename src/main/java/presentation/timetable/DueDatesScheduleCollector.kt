package presentation.timetable

import analytics.internal.DisplayFormatHelper
import app.display.EmptyErrorDisplayWithCta
import logging.AppLogger
import model.DueDatesScheduleDataset
import result.Resource
import kotlinx.coroutines.flow.FlowCollector

class DueDatesScheduleCollector<T>(
    private val fragment: DueDatesScheduleListFragment,
    private val encumbranceCheck: EmptyErrorDisplayWithCta,
    private val loadingResult: Resource.ErrorState<ArrayList<ScheduleItem>>
) : FlowCollector<DueDatesScheduleDataset> {
    override suspend fun emit(value: DueDatesScheduleDataset) {
        val rawDataset = value.cloudDataset
        val newList = rawDataset.data as List<ScheduleItem>
        val lastUpdatedTime = DisplayFormatHelper.formatLastUpdatedNotice(
            rawDataset.updatedAt,
            fragment.requireContext()
        )
        AppLogger.debug("...observed change in dueDatesSchedule: new size: ${newList.size}, cloudDataset: $value")
        var errorDisplay : EmptyErrorDisplayWithCta? = null
        val result = when {
            value.isEncumbered -> {
                errorDisplay = encumbranceCheck
                Resource.ErrorState(Exception("Student is encumbered"), encumbranceCheck.emptyErrorDisplay)
            }
            newList.isNotEmpty() -> {
                // A list holding only the footer counts as having no items
                val hasItems = (newList.size == 1 && newList.first() is ScheduleItem.FooterItem).not()
                fragment.presenter.viewState.hasItems = hasItems
                Resource.ItemSuccess(newList as ArrayList<ScheduleItem>)
            }
            value.cloudDataset.isFetching -> Resource.ProgressState()
            else -> loadingResult
        }
        (fragment.binding.recyclerView.adapter as? ScheduleAdapter)?.updateItems(list = newList)
        fragment.presenter.viewState.isLoading.set(value.isEncumbered.not())
        fragment.presenter.viewState.run { state(result) }
        fragment.binding.setUpdatedNotice(lastUpdatedTime)
        fragment.binding.setViewState(fragment.presenter.viewState)
        fragment.binding.setErrorDisplay(errorDisplay)
    }
}
