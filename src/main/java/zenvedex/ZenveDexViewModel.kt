package zenvedex

import analytics.Label
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import base.CommonAction
import presentation.base.ScreenViewModel
import calendarsync.GoogleCalendarSyncRepository
import app.session.SessionError
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import app.navigation.DisplayAction
import zenvedex.NavigationEvent
import results.ResultState
import scene.Item
import scene.Scene
import presentation.common.model.ResultShimViewModel
import timber.log.Timber

class ZenveDexViewModel(
    private val zenveDexRepository: GoogleCalendarSyncRepository,
    private val resultShimViewModel: ResultShimViewModel<Boolean>
) : ScreenViewModel() {

    abstract class Destination : NavigationEvent.Directions {
        class GoogleCalendarIntro : Destination() {
            override val directions: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_google_calendar_intro)
        }
    }

    /**
     * Navigates back to previous screen
     */
    object NavigateBackEvent : DisplayAction

    override val state = Scene.ScreenState.SettingsScreen

    val isLoading = MutableLiveData<Boolean?>(null)

    val isBusy = MutableLiveData(false)

    suspend fun checkAuthorisationValidity() {
        try {
            val isAuthorised = zenveDexRepository.isAuthorised()
            isLoading.value = isAuthorised
            resultShimViewModel.setResult(ResultState.Success(isAuthorised))
        } catch (error: Exception) {
            Timber.e(error, "Failed to check authorisation.")
            resultShimViewModel.setResult(ResultState.Error(error))
        }
    }

    fun startSyncingUserCalendar(userEmail: String, userAccount: String?) {
        isBusy.value = true
        viewModelScope.launch {
            try {
                isLoading.value = true
                zenveDexRepository.saveValue(userEmail)
                display(CommonAction.ShowMessage(userAccount))
                trackAnalytics(Scene.ShowText(state, Item.Action.ZenveDexStarted, Label.EMPTY))
            } catch (error: Throwable) {
                if (error is SessionError.SessionExpiredError) {
                    display(NavigateBackEvent)
                } else {
                    handleError(error, state)
                }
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
                isLoading.value = false
                zenveDexRepository.clearAll()
                trackAnalytics(Scene.ShowText(state, Item.Action.ZenveDexStopped, Label.EMPTY))
            } catch (error: Exception) {
                isLoading.value = true
                Timber.d(error)
                handleError(error, state)
            } finally {
                isBusy.value = false
            }
        }
    }
}
