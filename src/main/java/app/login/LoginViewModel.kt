/*
 * The login screen view model receives Okta sign-in results through authCallback, wraps errors in
 * WovenException display actions and hands successful tokens to background coroutines. Loading
 * state and the session-clearing flag are exposed as LiveData, and URL actions are delegated to
 * termsViewModel. noOnboardingFlow picks the next screen.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.config.AppConfigProvider
import app.feedback.FeedbackSender
import app.getViewModelScope
import app.links.UrlActionListener
import app.navigation.DisplayAction
import app.navigation.Route
import app.safebutton.MonashSafeButtonViewModel
import app.user.UserSessionManager
import callbacks.ResultListener
import com.okta.oidc.util.AuthorizationException
import edu.fendatix.monashmobile.domain.exception.WovenException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import presentation.base.ScreenViewModel
import scene.Scene

/**
 * ViewModel for the Login Screen
 * Handles business logic and interaction between the View and Model
 */
class LoginViewModel constructor(
  val user: UserSessionManager,
  val appVersion: AppConfigProvider,
  val monashSafeButtonViewModel: MonashSafeButtonViewModel,
  val reportBugViewModel: FeedbackSender,
  val termsViewModel: UrlActionListener
) : ScreenViewModel(), UrlActionListener by termsViewModel {
  override val viewState = Scene.ScreenState.LoginScreen

  /**
   * Must be assigned before authCallback.onError receives an encryption error or an ID-token
   * validation error, or the lateinit access throws.
   */
  lateinit var shouldClearSession: MutableLiveData<Boolean>
  /**
   * Starts with no value and is only ever set to false in this class, by hideLoading.
   */
  val loading: MutableLiveData<Boolean> = MutableLiveData()

  /** This callback collects result state from okta's AuthClientActivity (Chrome Custom Tabs).
   *
   * Called after user is redirected through Okta's log in screens and
   * after returning from Okta's AuthClientActivity.
   */
  val authCallback = object : ResultListener {
    override fun onComplete() {
      AppLogger.log("OKTAAUTH: login AuthCallback onAuthCancelled...")
      hideLoading()
    }

    override fun onResult(result: UserSessionManager.LoginTokens) {
      AppLogger.log("OKTAAUTH: login AuthCallback onScopeAuthorized...")
      onAuthSuccess(result)
    }

    override fun onError(throwable: Throwable?) {
      AppLogger.log("OKTAAUTH: login AuthCallback onAuthError...")
      if (throwable != null && throwable is AuthorizationException) {
        val ae = throwable as AuthorizationException
        // Only two cases request a session clear: type 5006 with code 5006, and type 0 with the
        // ID-token validation code. Every other error just hides loading and is shown.
        when (ae.type) {
          // Encryption error with an illegal block size code
          5006 -> {
            if (ae.code == 5006) {
              AppLogger.log("AuthorizationException.EncryptionErrors.ILLEGAL_BLOCK_SIZE, " +
                "clearing sessionClient!")
              AppLogger.info(ae.error.orEmpty())
              shouldClearSession.value = true
            }
          }
          // General error
          0 -> {
            if (ae.code == AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR.code) {
              AppLogger.log("AuthorizationException.TYPE_GENERAL_ERROR (Invalid ID Token), " +
                "clearing sessionClient!")
              shouldClearSession.value = true
            }
          }
        }
      }
      hideLoading()
      // A null throwable is replaced by a generic Custom Tabs launch error, so onError always
      // displays something.
      throwable?.let { showError(it) } ?: run {
        showError(
          Throwable(
            "Problem launching Chrome Custom Tabs for Okta auth flow, device may not" +
              " have an up-to-date Chrome or Google Play Services."
          )
        )
      }
    }

    override fun onMessage(tag: String) {
      AppLogger.warn("Did not expect to see onSignedOut result from Okta in " +
        "LoginHostActivity as logout is handled in an alternate way.")
      hideLoading()
    }
  }

  fun handleOktaError(inThrowable: Throwable) {
    AppLogger.log("handleOktaError...error: %s", inThrowable)
    showError(inThrowable)
  }

  fun showError(error: Throwable) {
    // Each call wraps the error with a fresh random UUID, so repeated errors stay distinguishable.
    val wovenError = WovenException(UUID.randomUUID(), error)
    display(InitiateWovenException(wovenException = wovenError))
  }

  data class InitiateWovenException(val wovenException: WovenException) : DisplayAction {
  }

  private fun onAuthSuccess(authTokens: UserSessionManager.LoginTokens?) {
    AppLogger.log("onAuthSuccess...")
    val scope = getViewModelScope(this)
    // context already includes the scope's context, so adding it again below has no effect, and
    // the job runs OnAuthSuccessLaunch on IO.
    val context = scope.coroutineContext + Dispatchers.IO
    scope.launch(scope.coroutineContext + context) {
      OnAuthSuccessLaunch(this@LoginViewModel).run()
    }
    // Token processing runs as a separate IO job alongside the first one, with
    // AuthJobCompletionHandler added to its context, and the two jobs have no fixed order between
    // them.
    scope.launch(
      scope.coroutineContext + Dispatchers.IO +
        AuthJobCompletionHandler(scope, this@LoginViewModel)
    ) {
      AuthTokenProcessing(authTokens, this@LoginViewModel).run()
    }
  }

  class ErrorNavigationEvent(exception: WovenException) : Route {
    /**
     * Wraps the error in ActionToLoginError, so navigation carries the exception as a bundle
     * argument.
     */
    val navigation = ActionToLoginError(exception)
  }

  fun hideLoading() {
    loading.value = false
  }

  fun noOnboardingFlow() {
    // If user.fetchUser() returns true, the app goes to the main screen; otherwise it goes to the
    // initial load screen.
    if (user.fetchUser()) {
      navigateTo(Route.Screen.MainScreen())
    } else {
      navigateTo(Route.Screen.InitialLoadScreen())
    }
  }
}
