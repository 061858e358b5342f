/*
 * Opens the configured encumbrance-check URL as an external link. It then records an analytics
 * event that carries the given message and that URL.
 */
package presentation.timetable

import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.model.Link
import app.navigation.Route
import scene.Action
import scene.Scene

class OpenEncumbranceWebsiteReference(
    private val receiver: DueDatesScheduleListViewModel
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // If no URL is configured, it returns here before navigating or tracking anything.
        val url = receiver.appConfig.encumbranceCheckUrl ?: return
        receiver.navigateTo(Route.Screen.ExternalUrl(url = url))
        receiver.trackAnalytics(Scene.ShowText(
            scene = receiver.viewState,
            title = Action.ItemAction.OpenUrl,
            message = StringOrResource(message),
            extras = *arrayOf(Action.Url(url, Link.LinkType.EXTERNAL, null))
        ))
    }
}
