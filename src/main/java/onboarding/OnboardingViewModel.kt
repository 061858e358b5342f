/*
 * Drives the onboarding steps: the welcome and permission handlers queue the next Navigation route
 * on an unbounded channel that the activity collects as eventController, and the get-started
 * handler records completion and leaves through navigateTo.
 */
package onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.Route
import app.user.UserSessionManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

/** Onboarding: the welcome by name, the location permission, then sharing feedback and getting started. */
class OnboardingViewModel(private val user: UserSessionManager) : ScreenViewModel() {
    override val viewState = ScreenState.Greeting

    val name = MutableLiveData<String>()
    val studentName: LiveData<String> = name

    private val steps = Channel<Route>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each route to one collector only, and routes queued before collection
     * starts wait in the channel.
     */
    val eventController: Flow<Route> = steps.receiveAsFlow()

    /** The steps of the onboarding flow the activity moves between. */
    sealed class Navigation : Route {
        object ToPermissions : Navigation()
        object ToShareFeedback : Navigation()
    }

    fun onWelcomeShown() {
        steps.trySend(Navigation.ToPermissions)
    }

    suspend fun grantNavigationPermission() = steps.send(Navigation.ToShareFeedback)

    fun onGetStartedTapped() {
        user.preferences?.isOnboardingComplete = true
        // A true fetchUser leads to the main screen, otherwise to the initial load.
        navigateTo(if (user.fetchUser()) Route.Screen.MainScreen() else Route.Screen.InitialLoadScreen())
    }
}
