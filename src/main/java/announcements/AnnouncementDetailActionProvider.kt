/*
 * Wraps an announcement id in detail-screen directions and exposes them as the route's navigator.
 */
package announcements

import androidx.navigation.NavDirections
import app.navigation.Route

class AnnouncementDetailActionProvider(id: String) : Route.DestinationProvider {
    val action = ActionToAnnouncementDetail(id)
    override val navigator: NavDirections
        get() = action
}
