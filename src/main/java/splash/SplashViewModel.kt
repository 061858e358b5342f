/*
 * Picks the app's first screen by loading a maintenance config, then checking the app version and
 * the user session in a fixed order, and navigating to the result. A failure shows an indefinite
 * snackbar with a Retry button and starts a connectivity monitor whose callback runs
 * branchNavigation again. branchNavigation and handleError can therefore keep calling each other
 * until one pass completes, and a completed pass stops the monitor. signedOut becomes true when
 * the logout callback reports a message.
 */
package splash

import androidx.lifecycle.MutableLiveData
import app.config.AppConfigProvider
import app.display.StringOrResource
import app.display.errorMessage
import app.getViewModelScope
import app.navigation.Route.Screen
import app.user.UserSessionManager
import app.viewmodel.ViewModelLogout
import callbacks.ResultListener
import com.google.android.material.snackbar.Snackbar
import connectivity2.ConnectivityMonitor
import edu.fendatix.monashmobile.R
import feedback.MessageDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.AppLogger
import presentation.base.DisplayAction
import presentation.base.ScreenViewModel
import presentation.common.model.ButtonAction
import repository.SingleItemSource
import scene.Scene.ScreenState

class SplashViewModel(
    private val user: UserSessionManager,
    private val appUnavailabilityRepository: SingleItemSource,
    private val appVersion: AppConfigProvider,
    private val connectivityHelper: ConnectivityMonitor
) : ScreenViewModel(), ViewModelLogout {

    override val viewState = ScreenState.HomeScreen

    /**
     * Updated with postValue from authCallback, so the change can come from a background thread.
     */
    val signedOut = MutableLiveData(false)

    /**
     * Only onMessage acts: it clears the session first, then publishes signedOut.
     */
    val authCallback: ResultListener = object : ResultListener {
        override fun onResult(tokens: UserSessionManager.LoginTokens) { }
        override fun onError(throwable: Throwable?) { }
        override fun onComplete() { }
        override fun onMessage(tag: String) {
            AppLogger.instance.log("OKTAAUTH: splash onSignedOut...tag: $tag")
            user.invalidate()
            signedOut.postValue(true)
        }
    }

    /**
     * onAuthInvalid displays LoginScreen and clears current session.
     */
    private fun handleAuthInvalid() {
        // Logout runs only when a session exists, but navigation to login always happens.
        if (user.isAuthenticated()) {
            logout(user, authCallback, "onAuthInvalid")
        }
        navigateTo(Screen.LoginScreen())
    }

    /**
     * branchNavigation handles initial navigation path depending on user status.
     */
    fun branchNavigation() {
        display(DisplayAction.ResetAction)
        // Set when loading fails, so the completion step does not start connectivity
        val stopRequested = Ref.BooleanRef()
        // The handler marks the flag before handleError shows the retry message.
        launchHandleOnMain(exceptionHandler = {
            stopRequested.element = true
            handleError(it)
        }, action = {
            val config = appUnavailabilityRepository.getMaintenanceConfig()
            when {
                // Branches are tested from top to bottom, so maintenance wins over a forced
                // upgrade, and both win over the session checks. For example, a session that fails
                // verification and is also unauthenticated takes handleAuthInvalid, not the plain
                // login branch.
                config.plannedMaintenance -> onMain {
                    // Platform Maintenance
                    navigateTo(Screen.MaintenanceScreen())
                }
                appVersion.checkAvailability() -> onMain {
                    // App version requires an upgrade
                    if (user.isAuthenticated()) {
                        logout(user, authCallback, "forceUpgrade")
                    }
                    navigateTo(Screen.FullScreen.ForceUpgradeScreen())
                }
                !user.verifySession() -> onMain {
                    // Session verification failed
                    handleAuthInvalid()
                }
                !user.isAuthenticated() -> onMain {
                    // Not authenticated
                    getViewModelScope(this@SplashViewModel).launch { onLogoutCleanup() }
                    navigateTo(Screen.LoginScreen())
                }
                !user.fetchUser() -> onMain {
                    // Refresh user data failure
                    navigateTo(Screen.InitialLoadScreen())
                }
                // If any repeated check now returns a different result, control falls to the else
                // branch. refreshAll runs before switching to main.
                user.verifySession() && user.isAuthenticated() && user.fetchUser() -> {
                    // Refresh user data success
                    user.refreshAll()
                    onMain { navigateTo(Screen.MainScreen()) }
                }
                else -> onMain {
                    // Unhandled auth state
                    handleAuthInvalid()
                    // Logs the manager's string form.
                    AppLogger.instance.warn("Unhandled user auth state: $user")
                }
            }
        }, success = {
            if (!stopRequested.element) connectivityHelper.stop()
        })
    }

    /**
     * handleError displays a connection error message and subscribes to connectivity.
     */
    fun handleError(inThrowable: Throwable) {
        AppLogger.instance.log("handleError...%s", inThrowable::class.java.canonicalName)
        // The text comes from the throwable, with the network-connection string as fallback. Retry
        // starts the whole check again.
        val details = MessageDetails.withAction(
            inThrowable.errorMessage(
                defaultMessage = StringOrResource(R.string.error_network_connection),
                isActive = connectivityHelper.isActive()
            ), ButtonAction("Retry") { branchNavigation() }, Snackbar.LENGTH_INDEFINITE
        )
        display(DisplayAction.ShowMessageAction(details))
        // Each call registers a new observer that reruns branchNavigation, so repeated failures
        // register again.
        connectivityHelper.observe(getViewModelScope(this), ::branchNavigation, { })
        // Started only after the observer is in place.
        connectivityHelper.start()
    }
}
