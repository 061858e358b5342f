/*
 * Opens the terms-of-use or privacy-statement URL from AppConfig in an in-app browser screen and
 * reports an analytics event for the link. Both listener methods do nothing when their configured
 * URL is null; otherwise they go through openUrl with a different LinkOrigin kind.
 */
package app.links

import scene.Action
import scene.Action.LinkOrigin
import scene.Scene.ScreenState
import scene.Scene.ShowText
import app.config.AppConfig
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.model.Link
import presentation.base.ScreenViewModel
import app.navigation.Route.Screen
import java.net.URL

/**
 * Implementation of [UrlActionListener] that opens the configured links
 * in the in-app browser and records an analytics event for each.
 */
class LinkNavigator(
    val appConfig: AppConfig,
) : ScreenViewModel(),
    UrlActionListener {

    override val viewState: ScreenState = ScreenState.TermsAndConditions

    override fun openPrimaryLink(label: StringOrResource) {
        appConfig.termsOfUseUrl?.let { openUrl(it, label, LinkOrigin.LinkOriginKind1) }
    }

    override fun openSecondaryLink(label: StringOrResource) {
        appConfig.privacyStatementUrl?.let { openUrl(it, label, LinkOrigin.LinkOriginKind2) }
    }

    /**
     * Navigation to Screen.InternalUrl comes first, then tracking; the event carries viewState,
     * the label, the URL tagged INTERNAL and the caller's origin.
     */
    fun openUrl(
        url: URL,
        label: StringOrResource,
        origin: LinkOrigin,
    ) {
        navigateTo(Screen.InternalUrl(url))
        trackAnalytics(
            ShowText(viewState, Action.ItemAction.OpenUrl, label, Action.Url(url, Link.LinkType.INTERNAL, origin)),
        )
    }
}
