package screen

import app.callback.Callback
import app.navigation.Route
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

/** The planned-maintenance screen: its buttons lead to MonashSafe and to my.monash while the app is down. */
class MaintenanceViewModel(private val appConfig: Callback) : ScreenViewModel() {
    override val viewState = ScreenState.UnderMaintenance

    val events = Events()

    fun openMyMonash() {
        appConfig.myMonashUrl?.let { events.displayEvent(Route.Screen.ExternalUrl(it)) }
    }

    /** The routes the screen's buttons ask for; the activity collects [events] and handles each. */
    class Events {
        private val channel = Channel<Route>(Channel.UNLIMITED)
        val events: Flow<Route> = channel.receiveAsFlow()

        fun displayEvent(route: Route) {
            channel.trySend(route)
        }
    }
}
