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
        val url = receiver.repository.url
        receiver.navigateTo(Route.Screen.ExternalUrl(url = url))
        receiver.displayChannel(Scene.ShowText(
            scene = receiver.screen,
            title = Action.ItemAction.OpenEncumbranceCheckWebsite,
            message = StringOrResource(message),
            extras = *arrayOf(Action.UrlLink(url, Link.LinkType.EXTERNAL, null))
        ))
    }
}
