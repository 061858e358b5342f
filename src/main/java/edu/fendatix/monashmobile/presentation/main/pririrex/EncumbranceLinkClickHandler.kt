/*
 * Handles a tap on encumbrance link text by opening the encumbrance check URL from the app config
 * as an external URL screen, then logging the tap for analytics. If the config has no URL, it
 * returns early and does neither.
 */
package edu.fendatix.monashmobile.presentation.main.pririrex

import pririrex.PririRexViewModel
import app.display.StringOrResource
import app.navigation.Route
import edu.fendatix.monashmobile.domain.common.model.Link
import scene.Action
import scene.Action.ItemAction
import scene.Scene

class EncumbranceLinkClickHandler(private val viewModel: PririRexViewModel) :
    (String) -> Unit {
    override fun invoke(linkText: String) {
        viewModel.run {
            val url = appConfig.encumbranceCheckUrl ?: return
            navigateTo(Route.Screen.ExternalUrl(url))
            // The event uses the current view state and the tapped text, and marks the URL as
            // external with no origin.
            trackAnalytics(
                Scene.ShowText(
                    viewState,
                    ItemAction.OpenUrl,
                    StringOrResource(linkText),
                    Action.Url(
                        url = url,
                        urlType = Link.LinkType.EXTERNAL,
                        urlOrigin = null,
                    ),
                )
            )
        }
    }
}
