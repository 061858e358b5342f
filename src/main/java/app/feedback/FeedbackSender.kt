/*
 * Opens the report form as an in-app page and then records an analytics event for that opening.
 * The form's URL parameters carry the time zone, app version, platform, device maker, model and
 * SDK level. The user's email and the error details are added only when they are present.
 */
package app.feedback

import android.os.Build
import app.config.AppConfigProvider
import app.display.StringOrResource
import app.navigation.Route
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.domain.common.model.Link
import presentation.base.BaseViewModel
import scene.Action
import scene.Scene.ScreenState
import scene.Scene.ShowText
import java.net.URL
import java.util.UUID

class FeedbackSender constructor(val user: UserSessionManager,
                                           val timeProvider: LocaleZoneProvider,
                                           val appVersion: AppConfigProvider): BaseViewModel() {

    fun sendFeedback(scene: ScreenState,
                     textParam: StringOrResource = StringOrResource.EMPTY,
                     errorCode: Int? = null,
                     errorUid: UUID? = null) {
        val feedbackUrl = URL("https://reports.example")
        val error = errorCode?.toString()
        val uuid = errorUid?.toString()

        // These fields are sent on every report; "os" becomes, for example, "API:33" on SDK level
        // 33.
        val params = mutableMapOf(
                "timezone" to timeProvider.systemZoneId().id,
                "version" to appVersion.version,
                "platform" to "android",
                "manufacturer" to Build.MANUFACTURER,
                "model" to Build.MODEL,
                "os" to "API:${Build.VERSION.SDK_INT}"
        )
        // A null email, error code or error id leaves its key out of the map, so no empty value is
        // sent.
        user.profile?.email?.let { params["email"] = it }
        error?.let { params["errorcode"] = it }
        uuid?.let { params["erroruid"] = uuid }

        navigateTo(Route.Screen.InternalUrl(feedbackUrl, urlParams = params))
        // textParam goes only into the analytics event, never into the form parameters.
        trackAnalytics(ShowText(scene, Action.ItemAction.OpenReportABugForm, textParam,
                Action.Url(URL("https://reports.example"), Link.LinkType.INTERNAL, Action.LinkOrigin.LinkOriginKind3)))
    }
}
