package timetable.detail

import analytics.AnalyticsEvent.AnalyticsScreenViewState
import analytics.AnalyticsEvent.AnalyticsScreenViewState.ReportScreen
import analytics.AnalyticsEvent.ShowText
import analytics.AnalyticsEvent.StateChange
import analytics.AnalyticsValue.Message.CalenderAdded
import analytics.AnalyticsValue.Message.CalenderRemoved
import analytics.AnalyticsValue.State.Toggle.ScreenPopRoot
import analytics.AnalyticsValue.State.Toggle.ScreenPopTab
import analytics.AnalyticsValue.Subject.Reminder
import analytics.internal.launchHandleOnMain
import analytics.internal.locationDisplayName
import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2
import app.callback.Callback
import app.display.StringOrResource
import destinations.Destination.DestinationProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail
import navigation.NavigationAction
import presentation.base.ScreenViewModel
import aldetro.TimetableEventRepository

class TimetableEventDetailViewModel(
    private val sharedCalendarRepository: TimetableEventRepository,
    private val appConfig: Callback,
) : ScreenViewModel() {
    internal suspend fun addReminderToCalendar(event: TimetableEvent) {
        isInCalendar = true

        if (!sharedCalendarRepository.hasEvent(event)) {
            sharedCalendarRepository.ifNotInCalendarSaveEventWithFallback(
                event = event,
                locationFallbackName = event.location?.locationDisplayName ?: event.virtualDeliveryMethod?.description
            )
        }
    }

    fun updateReminderState(isEnabled: Boolean) {
        val screenPopTarget = if (isEnabled) {
            ScreenPopTab
        } else {
            ScreenPopRoot
        }
        trackAnalytics(StateChange(Reminder, screenPopTarget))
    }

    fun syncReminderInCalendar(event: TimetableEvent): LiveData<Boolean> {
        launchHandleOnMain {
            isInCalendar = sharedCalendarRepository.hasEvent(event)
            reminderEnabled.l(isInCalendar)
        }
        return reminderEnabled
    }

    override fun getViewState(): AnalyticsScreenViewState = ReportScreen

    fun toggleReminderInCalendar(event: TimetableEvent, reportText: String) {
        launchHandleOnMain(onError = { throwable -> handleError(throwable = throwable) }) {
            if (!isInCalendar) {
                addReminderToCalendar(event)
                trackAnalytics(ShowText(ReportScreen, CalenderAdded, StringOrResource(reportText)))
            } else {
                isInCalendar = false
                sharedCalendarRepository.removeEvent(event)
                trackAnalytics(ShowText(ReportScreen, CalenderRemoved, StringOrResource(reportText)))
            }

            reminderEnabled.l(isInCalendar)
        }
    }

    private var isInCalendar = false
    private val reminderEnabled = j0_2<Boolean>()

    class MapDetailProvider(poiId: JavascriptEscapedString, mapPointOfInterestDetail: MapPointOfInterestDetail) :
        DestinationProvider {
        override val navigator: NavigationAction = ActionToMap(poiId, mapPointOfInterestDetail)
    }

}
