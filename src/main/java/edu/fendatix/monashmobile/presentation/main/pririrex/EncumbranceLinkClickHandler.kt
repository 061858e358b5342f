package edu.fendatix.monashmobile.presentation.main.pririrex

import pririrex.PririRexViewModel
import app.display.StringOrResource
import app.navigation.Route
import edu.fendatix.monashmobile.domain.common.model.Link
import scene.Action
import scene.Action.Analytics.ItemAction
import scene.Scene

class EncumbranceLinkClickHandler(private val viewModel: PririRexViewModel) :
    (String) -> Unit {
    override fun invoke(linkText: String) {
        viewModel.run {
            val url = appConfig.encumbranceUrl()
            navigateTo(Route.Screen.ExternalUrl(url))
            trackAnalytics(
                Scene.ShowText(
                    header = emptyState,
                    action = ItemAction.LINK,
                    title = StringOrResource(linkText),
                    link = Action.UrlLink(
                        url = url,
                        type = Link.LinkType.EXTERNAL,
                    ),
                )
            )
        }
    }
}
