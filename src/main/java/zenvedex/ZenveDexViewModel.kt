/*
 * Drives the Google Calendar sync screen through the session store, which is imported under the
 * sync-repository name: it checks authorisation, starts sync for an email and revokes sync.
 * isLoading holds the on or off state shown on screen. Start and revoke set it before the store
 * call and restore it on failure. isBusy stays true while a start or revoke coroutine runs.
 * Authorisation checks also publish success or error resources to the shared ResultShimViewModel.
 */
package zenvedex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.display.StringOrResource
import app.navigation.Route
import presentation.base.DisplayAction as CommonAction
import presentation.base.ScreenViewModel
import app.session.SessionStore as GoogleCalendarSyncRepository
import app.session.SessionError
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import app.navigation.DisplayAction
import result.Resource
import scene.Action.ItemAction
import scene.Scene
import presentation.common.model.ResultShimViewModel
import timber.log.Timber

class ZenveDexViewModel(
    private val zenveDexRepository: GoogleCalendarSyncRepository,
    private val resultShimViewModel: ResultShimViewModel<Boolean>
) : ScreenViewModel() {

    /** The screen's load state, as the calendar sync screen binds it. */
    val resultShim: ResultShimViewModel<Boolean> get() = resultShimViewModel

    /**
     * Navigation targets; GoogleCalendarIntro wraps the action to the intro screen, which carries
     * no arguments.
     */
    abstract class Destination : Route.DestinationProvider {
        class GoogleCalendarIntro : Destination() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_google_calendar_intro)
        }
    }

    /**
     * Navigates back to previous screen
     */
    object NavigateBackEvent : DisplayAction

    override val viewState = Scene.ScreenState.ZenveDex

    /**
     * Starts null, so before any check or call the state is neither on nor off.
     */
    val isLoading = MutableLiveData<Boolean?>(null)

    val isBusy = MutableLiveData(false)

    /**
     * Suspends on the store's status check, then writes LiveData.value, so the caller must be on
     * the main thread. A failure is logged and published as an error resource, and isLoading keeps
     * its previous value.
     */
    suspend fun checkAuthorisationValidity() {
        try {
            val isAuthorised = zenveDexRepository.checkSyncStatus()
            isLoading.value = isAuthorised
            resultShimViewModel.update(Resource.ItemSuccess(isAuthorised))
        } catch (error: Exception) {
            Timber.e(error, "Failed to check authorisation.")
            resultShimViewModel.update(Resource.ErrorState(error))
        }
    }

    fun startSyncingUserCalendar(userEmail: String, userAccount: String?) {
        // Set before launching so the UI shows busy at once. The finally block clears it after
        // success or failure.
        isBusy.value = true
        viewModelScope.launch {
            try {
                isLoading.value = true
                zenveDexRepository.saveValue(userEmail)
                // A null account skips the message. The analytics call below runs only if
                // saveValue did not throw.
                userAccount?.let { display(CommonAction.ShowMessageAction(it)) }
                trackAnalytics(Scene.ShowText(viewState, ItemAction.CalendarSyncOn, StringOrResource.EMPTY))
            } catch (error: Throwable) {
                // An expired session sends the user back rather than showing the generic error.
                if (error is SessionError.SessionExpiredError) {
                    display(NavigateBackEvent)
                } else {
                    handleError(error, viewState)
                }
                // Reverts the on state set before the store call, because sync did not start.
                isLoading.value = false
                Timber.d(error)
            } finally {
                isBusy.value = false
            }
        }
    }

    /**
     * Disables Google Calendar Sync and revokes the authorisation.
     */
    fun revokeAuthorisation() {
        isBusy.value = true
        viewModelScope.launch {
            try {
                // Turned off before clearAll so the screen changes at once. The catch turns it
                // back on if clearing fails.
                isLoading.value = false
                zenveDexRepository.clearAll()
                trackAnalytics(Scene.ShowText(viewState, ItemAction.CalendarSyncOff, StringOrResource.EMPTY))
            } catch (error: Exception) {
                isLoading.value = true
                Timber.d(error)
                handleError(error, viewState)
            } finally {
                isBusy.value = false
            }
        }
    }

    /** The calendar screen's name for [revokeAuthorisation], once Google has revoked the app's access. */
    fun disconnectGoogleCalendar() = revokeAuthorisation()

    /** Tracks the calendar screen's analytics [scene]. */
    fun updateScene(scene: Scene) = trackAnalytics(scene)
}
