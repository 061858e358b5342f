/*
 * Handles the call-to-action buttons on an announcement detail screen. onCtaClicked chooses the
 * primary or secondary action fields of a SmartNotice, checks them, and passes type, URI and label
 * to navigateFromAction. That method records an analytics event and then navigates by link type.
 * Navigation failures are logged there rather than thrown, while missing action data makes
 * onCtaClicked throw.
 */
package announcements

import app.display.StringOrResource
import app.navigation.Route.Screen.ExternalUrl
import app.navigation.Route.Screen.InAppDeeplink
import app.navigation.Route.Screen.InternalUrl
import app.notice.SmartNotice
import edu.fendatix.monashmobile.domain.common.model.Link.LinkType
import logging.AppLogger
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import scene.Action
import scene.Scene
import java.net.URI
import java.util.Objects

class AnnouncementDetailViewModel(val studentRepository: TimetableRepository) : ScreenViewModel() {
    override val viewState: Scene.ScreenState = Scene.ScreenState.AnnouncementDetail

    val result: ResultShimViewModel<SmartNotice> by inject(named("announcementDetailResultShim"))

    /**
     * For example, isPrimary true with a non-null primary label reads the primary type and URI; a
     * null label for the chosen side falls to the IllegalStateException branch, which nothing here
     * catches.
     */
    fun onCtaClicked(data: SmartNotice, isPrimary: Boolean) {
        AppLogger.info("onCtaClicked...isPrimary: $isPrimary")
        val actionText = if (isPrimary) data.actionDetailPrimaryLabel else data.actionDetailSecondaryLabel
        if (isPrimary && actionText != null) {
            val type: LinkType = Objects.requireNonNull(data.actionDetailPrimaryType, "Primary Action type was null!")!!
            // URI.create throws if the stored string is not valid URI syntax, and that exception
            // leaves this method.
            val uri: URI = Objects.requireNonNull(URI.create(data.actionDetailPrimaryUri), "Primary Action URI was null!")
            navigateFromAction(type, uri, actionText)
        } else if (!isPrimary && actionText != null) {
            val type: LinkType = Objects.requireNonNull(data.actionDetailSecondaryType, "Secondary Action type was null!")!!
            val uri: URI = Objects.requireNonNull(URI.create(data.actionDetailSecondaryUri), "Primary Action URI was null!")
            navigateFromAction(type, uri, actionText)
        } else {
            throw IllegalStateException("SmartNotice does not contain actionable data!")
        }
    }

    fun navigateFromAction(type: LinkType, uri: URI, actionText: String) {
        try {
            // Analytics are sent before the when, so the event is recorded even if navigation
            // below fails.
            trackAnalytics(
                Scene.ShowText(
                    viewState,
                    Action.ItemAction.OpenUrl,
                    StringOrResource(actionText),
                    Action.Uri(uri, type, Action.LinkOrigin.LinkOriginKind1)
                )
            )
            when (type) {
                LinkType.IN_APP -> {
                    navigateTo(InAppDeeplink(uri))
                }
                LinkType.EXTERNAL -> {
                    // toURL throws for a URI that is not absolute or has no URL handler for its
                    // scheme; the catch below only logs it.
                    navigateTo(ExternalUrl(uri.toURL()))
                }
                LinkType.INTERNAL -> {
                    navigateTo(InternalUrl(uri.toURL()))
                }
                else -> {
                    throw UnsupportedOperationException("Provided LinkType is not supported! type: $type")
                }
            }
        } catch (ex: Exception) {
            AppLogger.error(ex, "Could not navigate from Announcement using Detail Action! uri: $uri.")
        }
    }
}
