/*
 * Keeps an event's calendar reminder in step with the shared repository and reports each change to
 * analytics and to observers. A private flag caches whether the event is in the calendar.
 * syncReminderInCalendar fills the flag from the repository, the toggle and forced paths change
 * it, and each path posts it to one shared LiveData. Forced adds run on the IO dispatcher with
 * ForceReminderErrorHandler, while the other paths go through launchHandleOnMain.
 */
package timetable.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.callback.Callback
import app.display.StringOrResource
import app.navigation.Route
import app.navigation.Route.DestinationProvider
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.main.map.MapPointOfInterestDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.base.ScreenViewModel
import presentation.timetable.formatLocation
import aldetro.TimetableEventRepository
import scene.Action
import scene.Action.ScreenAction.ScreenPop.ScreenPopRoot
import scene.Action.ScreenAction.ScreenPop.ScreenPopTab
import scene.Scene

class TimetableEventDetailViewModel(
    private val sharedCalendarRepository: TimetableEventRepository,
    private val appConfig: Callback,
) : ScreenViewModel() {
    /**
     * Sets the flag before touching the repository, so it already reads true while the add runs.
     * The hasEvent check stops a repeated call from inserting a second copy. The location is the
     * formatted physical location, else the virtual delivery description, else null.
     */
    internal suspend fun addReminderToCalendar(event: TimetableEvent) {
        isInCalendar = true

        if (!sharedCalendarRepository.hasEvent(event)) {
            sharedCalendarRepository.addEvent(
                event = event,
                eventLocation = event.location?.formatLocation() ?: event.virtualDeliveryMethod?.description
            )
        }
    }

    /**
     * Only records analytics and never touches the calendar. Enabled pairs AddEventToCalendar with
     * ScreenPopTab, disabled pairs RemoveEventFromCalendar with ScreenPopRoot, and both use empty
     * text.
     */
    fun updateReminderState(isEnabled: Boolean) {
        val screenPopTarget = if (isEnabled) {
            ScreenPopTab
        } else {
            ScreenPopRoot
        }
        val reminderAction = if (isEnabled) Action.ItemAction.AddEventToCalendar else Action.ItemAction.RemoveEventFromCalendar
        trackAnalytics(Scene.ShowText(viewState, reminderAction, StringOrResource.EMPTY, screenPopTarget))
    }

    /**
     * Returns the same LiveData on every call. The repository's answer arrives later through
     * postValue, so callers must observe it rather than read the value at once.
     */
    fun syncReminderInCalendar(event: TimetableEvent): LiveData<Boolean> {
        launchHandleOnMain {
            isInCalendar = sharedCalendarRepository.hasEvent(event)
            reminderEnabled.postValue(isInCalendar)
        }
        return reminderEnabled
    }

    /**
     * Screen state attached to every analytics scene sent from this view model.
     */
    override val viewState: Scene.ScreenState = Scene.ScreenState.ReportScreen

    fun toggleReminderInCalendar(event: TimetableEvent, reportText: String) {
        launchHandleOnMain(exceptionHandler = { throwable -> handleError(throwable) }) {
            // Decides from the cached flag, not from a fresh repository lookup. If no sync has run
            // yet, the initial false makes the first toggle an add.
            if (!isInCalendar) {
                addReminderToCalendar(event)
                trackAnalytics(Scene.ShowText(viewState, Action.ItemAction.AddEventToCalendar, StringOrResource(reportText)))
            } else {
                // Cleared before removeEvent, mirroring the add path, which sets the flag before
                // adding.
                isInCalendar = false
                sharedCalendarRepository.removeEvent(event)
                trackAnalytics(Scene.ShowText(viewState, Action.ItemAction.RemoveEventFromCalendar, StringOrResource(reportText)))
            }

            // Posted after either branch, so observers see the new state.
            reminderEnabled.postValue(isInCalendar)
        }
    }

    /** Adds [event] to the calendar once the calendar permissions have been granted. */
    fun forceReminder(event: TimetableEvent) {
        // Errors here skip launchHandleOnMain; ForceReminderErrorHandler logs them and calls
        // handleError on the main thread. The body runs on the IO dispatcher, which is why it
        // posts with postValue.
        viewModelScope.launch(Dispatchers.IO + ForceReminderErrorHandler(viewModelScope, this)) {
            forceReminderCoroutine(event)
            // After a successful add the flag is true, so this posts true.
            reminderEnabled.postValue(isInCalendar)
        }
    }

    /** Opens the eExam instructions page. */
    fun launchEexamInstructionsUrl() {
        // A null URL from appConfig makes this a no-op, and the same holds for the help URL below.
        appConfig.eExamInstructionUrl?.let { navigateTo(Route.Screen.InternalUrl(it)) }
    }

    /** Opens the eExam help page. */
    fun launchEexamHelpUrl() {
        appConfig.eExamHelpUrl?.let { navigateTo(Route.Screen.InternalUrl(it)) }
    }

    /**
     * Cached calendar state. It stays false until a sync, a toggle or a forced add sets it.
     */
    private var isInCalendar = false
    /**
     * Holds no value until the first post.
     */
    private val reminderEnabled = MutableLiveData<Boolean>()

    /**
     * Builds its navigator once, when constructed, from the point of interest id and detail.
     */
    class MapDetailProvider(poiId: JavascriptEscapedString, mapPointOfInterestDetail: MapPointOfInterestDetail) :
        DestinationProvider {
        override val navigator: NavDirections = ActionToMap(poiId, mapPointOfInterestDetail)
    }

}
