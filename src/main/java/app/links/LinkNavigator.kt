package app.links

import scene.ScreenState
import scene.ShowText
import analytics.params.ActionKind
import scene.LinkOrigin
import scene.UrlLink
import app.config.AppConfig
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.model.Link
import presentation.base.ScreenViewModel
import app.navigation.Screen
import java.net.URL

/**
 * Implementation of [UrlActionListener] that opens the configured links
 * in the in-app browser and records an analytics event for each.
 */
class LinkNavigator(
    private val appConfig: AppConfig,
) : ScreenViewModel(),
    UrlActionListener {

    override val viewState: ScreenState = ScreenState.TagScreen

    override fun openPrimaryLink(label: StringOrResource) {
        openUrl(appConfig.primaryLink, label, LinkOrigin.PrimaryLinkUsedToOpenInternalWebview)
    }

    override fun openSecondaryLink(label: StringOrResource) {
        openUrl(appConfig.secondaryLink, label, LinkOrigin.SecondaryLinkUsedToOpenInternalWebview)
    }

    fun openUrl(
        url: URL,
        label: StringOrResource,
        origin: LinkOrigin,
    ) {
        navigateTo(Screen.InternalUrl(url))
        trackAnalytics(
            ShowText(
                scenePath = viewState,
                actionKind = ActionKind.ItemKind10,
                label = label,
                target = UrlLink(url, Link.LinkType.INTERNAL, origin),
            ),
        )
    }
}
