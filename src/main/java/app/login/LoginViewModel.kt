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
import presentation.base.ScreenViewModel
import scene.Scene

/**
 * ViewModel for the Login Screen
 * Handles business logic and interaction between the View and Model
 */
class LoginViewModel constructor(
  private val user: UserSessionManager,
  private val appVersion: AppConfigProvider,
  private val monashSafeButtonViewModel: MonashSafeButtonViewModel,
  private val reportBugViewModel: FeedbackSender,
  private val termsViewModel: UrlActionListener
) : ScreenViewModel(), UrlActionListener by termsViewModel {
  override val viewState = Scene.ScreenState.LoginScreen

  lateinit var shouldClearSession: MutableLiveData<Boolean>
  private val loading: MutableLiveData<Boolean> = MutableLiveData()

  /** This callback collects result state from okta's AuthClientActivity (Chrome Custom Tabs).
   *
   * Called after user is redirected through Okta's log in screens and
   * after returning from Okta's AuthClientActivity.
   */
  val authCallback = object : ResultListener {
    override fun onComplete() {
      il.a_2.a.a("OKTAAUTH: login AuthCallback onAuthCancelled...")
      hideLoading()
    }

    override fun onResult(result: UserSessionManager.LoginTokens?) {
      il.a_2.a.a("OKTAAUTH: login AuthCallback onScopeAuthorized...")
      onAuthSuccess(result)
    }

    override fun onError(throwable: Throwable?) {
      il.a_2.a.a("OKTAAUTH: login AuthCallback onAuthError...")
      if (throwable != null && throwable is AuthorizationException) {
        val ae = throwable as AuthorizationException
        when (ae.type) {
          // Encryption error with an illegal block size code
          5006 -> {
            if (ae.code == 5006) {
              il.a_2.a.a("AuthorizationException.EncryptionErrors.ILLEGAL_BLOCK_SIZE, " +
                "clearing sessionClient!")
              il.a_2.a.c(ae.error)
              shouldClearSession.value = true
            }
          }
          // General error
          0 -> {
            if (ae.code == AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR.code) {
              il.a_2.a.a("AuthorizationException.TYPE_GENERAL_ERROR (Invalid ID Token), " +
                "clearing sessionClient!")
              shouldClearSession.value = true
            }
          }
        }
      }
      hideLoading()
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
      il.a_2.a.l("Did not expect to see onSignedOut result from Okta in " +
        "LoginHostActivity as logout is handled in an alternate way.")
      hideLoading()
    }
  }

  fun handleOktaError(inThrowable: Throwable) {
    il.a_2.a.a("handleOktaError...error: %s", inThrowable)
    showError(inThrowable)
  }

  fun showError(error: Throwable) {
    val wovenError = WovenException(UUID.randomUUID(), error)
    display(InitiateWovenException(wovenException = wovenError))
  }

  data class InitiateWovenException(val wovenException: WovenException) : DisplayAction {
  }

  private fun onAuthSuccess(authTokens: UserSessionManager.LoginTokens?) {
    il.a_2.a.a("onAuthSuccess...")
    val scope = getViewModelScope(this)
    val context = scope.coroutineContext + Dispatchers.IO
    scope.launch(scope.coroutineContext + context) {
      AuthSuccessStartCoroutine(this@LoginViewModel)
    }
    scope.launch(
      scope.coroutineContext + Dispatchers.IO +
        AuthSuccessExceptionHandler(scope, this@LoginViewModel)
    ) {
      AuthSuccessSessionCoroutine(authTokens, this@LoginViewModel)
    }
  }

  class ErrorNavigationEvent(exception: WovenException) : Route {
    val navigation = ActionToLoginError(exception)
  }

  fun hideLoading() {
    loading.value = false
  }

  fun noOnboardingFlow() {
    launch {
      if (user.isSetupComplete()) {
        navigate(Route.Main.Home())
      } else {
        navigate(Route.Main.Setup())
      }
    }
  }
}
