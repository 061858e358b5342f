/*
 * Builds the display spec for a login error and turns thrown exceptions into numeric error codes.
 * mapErrorCode first checks Okta authorization errors, then Firebase network, Functions and
 * general exceptions, and otherwise recurses into the cause. The code it returns is meant for
 * buildError's formatted code text and for reportBug's feedback.
 */
package app.login

import app.callback.Callback
import app.display.EmptyErrorDisplay
import app.display.StringOrResource
import app.feedback.FeedbackSender
import coroutines.LocaleZoneProvider
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctionsException
import com.okta.oidc.util.AuthorizationException
import edu.fendatix.monashmobile.R
import presentation.base.ScreenViewModel
import presentation.common.model.TextToFormat
import scene.Scene
import app.parseErrorCode
import java.net.URI
import java.util.UUID

class LoginErrorHandler(
  private val timeProvider: LocaleZoneProvider,
  val appConfig: Callback,
  val reportBugViewModel: FeedbackSender
) : ScreenViewModel() {
  override val viewState: Scene.ScreenState = Scene.ScreenState.LoginScreen

  fun buildError(
    code: Int,
    uuid: UUID,
    baseUri: URI?,
    title: String?,
    message: String?,
    shouldDisplayContactCta: Boolean,
    contactCta: String?,
    contactCtaCallback: ((Int, UUID) -> Unit)?
  ): LoginErrorDisplaySpec {
    // A null title or contact text becomes an empty string, and a null contact callback becomes
    // IgnoreContactCallback.INSTANCE, so these fields are never null in the spec. The code is
    // shown through login_errorcode_template in the provider's default locale.
    return LoginErrorDisplaySpec(
      emptyErrorDisplay = EmptyErrorDisplay(
        baseUri,
        title.orEmpty(),
        message,
        BuildErrorDisplaySpecContinuation()
      ),
      errorCode = code,
      errorUuid = uuid,
      errorCodeDisplay = TextToFormat(
        R.string.login_errorcode_template,
        timeProvider.defaultLocale(),
        code
      ),
      shouldDisplayContactCta = shouldDisplayContactCta,
      contactCta = contactCta ?: "",
      contactCtaCallback = contactCtaCallback ?: IgnoreContactCallback.INSTANCE
    )
  }

  fun reportBug(code: Int, errorUuid: UUID) {
    // Sends feedback tagged with the login screen state, the code and the UUID, with empty message
    // text.
    reportBugViewModel.sendFeedback(viewState, StringOrResource.EMPTY, code, errorUuid)
  }

  fun mapErrorCode(e: Throwable): Int {
    return when {
      e is AuthorizationException -> {
        val ae = e as AuthorizationException
        when (ae.code) {
          AuthorizationException.GeneralErrors.NO_BROWSER_FOUND.code -> 5520
          AuthorizationException.GeneralErrors.ID_TOKEN_PARSING_ERROR.code -> 4524
          AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR.code -> 4525
          AuthorizationException.GeneralErrors.INVALID_REGISTRATION_RESPONSE.code -> 4523
          AuthorizationException.GeneralErrors.TOKEN_RESPONSE_CONSTRUCTION_ERROR.code -> 4522
          AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR.code -> 4521
          AuthorizationException.GeneralErrors.SERVER_ERROR.code -> 6500
          AuthorizationException.GeneralErrors.NETWORK_ERROR.code -> 3502
          AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT.code -> 4520
          else -> when {
            ae.message?.contains("User is not assigned to the client application") == true -> 4751
            else -> 4790
          }
        }
      }
      e is FirebaseNetworkException -> return 5511
      e is FirebaseFunctionsException -> {
        // A parse failure is logged and treated as no code, so the message check below still
        // yields 5900 or 5501.
        val parsedCode = try {
          e.parseErrorCode()
        } catch (parseError: Exception) {
          logging.AppLogger.e(parseError, "Failed to parse exception code from message: ${e.message}")
          null
        }
        return parsedCode ?: when {
          e.message?.contains("INTERNAL") == true -> 5900
          else -> 5501
        }
      }
      // This branch must stay after the network and functions branches, which are subclasses of
      // FirebaseException, or those would map to 5510.
      e is FirebaseException -> {
        return 5510
      }
      else -> {
        // Other exceptions are unwrapped through their cause chain until a known type appears. For
        // example, a RuntimeException wrapping a FirebaseNetworkException maps to 5511, and a
        // chain with no known type ends at 5501.
        val cause = e.cause
        return when {
          cause != null -> {
            mapErrorCode(cause)
          }
          else -> {
            5501
          }
        }
      }
    }
  }
}
