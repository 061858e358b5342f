package announcements

import androidx.navigation.NavDirections
import app.navigation.Route

class AnnouncementDetailActionProvider(id: String) : Route.DestinationProvider {
    val action = ActionToAnnouncementDetail(id)
    override fun getNavigator(): NavDirections {
        return action
    }
}
