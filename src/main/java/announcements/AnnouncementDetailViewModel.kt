package announcements

import app.display.StringOrResource
import app.navigation.Route.Destination.ExternalUrl
import app.navigation.Route.Destination.InAppDeeplink
import app.navigation.Route.Destination.InternalUrl
import app.notice.SmartNotice
import edu.fendatix.monashmobile.domain.common.model.Link.LinkType
import logging.AppLogger
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import presentation.base.ScreenViewModel
import presentation.common.model.ResultShimViewModel
import repository.TimetableRepository
import scene.Action
import scene.Attribute
import java.net.URI
import java.util.Objects

class AnnouncementDetailViewModel(val studentRepository: TimetableRepository) : ScreenViewModel() {
    override val trackingSource = Action.Scene.ShareScreen

    val result: ResultShimViewModel<SmartNotice> by inject(named("announcementDetailResultShim"))

    fun onCtaClicked(data: SmartNotice, isPrimary: Boolean) {
        AppLogger.info("onCtaClicked...isPrimary: $isPrimary")
        val actionText = if (isPrimary) data.actionDetailPrimaryLabel else data.actionDetailSecondaryLabel
        if (isPrimary && actionText != null) {
            val type: LinkType = Objects.requireNonNull(data.actionDetailPrimaryType, "Primary Action type was null!")
            val uri: URI = Objects.requireNonNull(URI.create(data.actionDetailPrimaryUri), "Primary Action URI was null!")
            navigateFromAction(type, uri, actionText)
        } else if (!isPrimary && actionText != null) {
            val type: LinkType = Objects.requireNonNull(data.actionDetailSecondaryType, "Secondary Action type was null!")
            val uri: URI = Objects.requireNonNull(URI.create(data.actionDetailSecondaryUri), "Primary Action URI was null!")
            navigateFromAction(type, uri, actionText)
        } else {
            throw IllegalStateException("SmartNotice does not contain actionable data!")
        }
    }

    fun navigateFromAction(type: LinkType, uri: URI, actionText: String) {
        try {
            trackAnalytics(
                Action.ShowText(
                    trackingSource,
                    Attribute.ItemKind.CallToAction,
                    StringOrResource(actionText),
                    Attribute.UriLink(uri, type, Attribute.LinkOrigin.Button)
                )
            )
            when (type) {
                LinkType.Deeplink -> {
                    navigateTo(InAppDeeplink(uri))
                }
                LinkType.ExternalView -> {
                    navigateTo(ExternalUrl(uri.toURL()))
                }
                LinkType.InternalView -> {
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
