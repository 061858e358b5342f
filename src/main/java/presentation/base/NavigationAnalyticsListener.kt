package presentation.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scene.EventTracker

/**
 * Tracks a view of [screen] each time its navigation controller comes back to the screen's destination
 * (the one current when the listener is added, on resume).
 */
class NavigationAnalyticsListener(
    private val graph: NavGraph,
    private val screen: Fragment
) : NavController.OnDestinationChangedListener, KoinComponent {
    private val tracker: EventTracker by inject()
    private var screenDestinationId: Int? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (graph.findNode(destination.id) == null) return
        val screenId = screenDestinationId ?: destination.id.also { screenDestinationId = it }
        if (destination.id != screenId) return
        val state = when (screen) {
            is BaseSceneFragment<*> -> screen.getScreenState()
            is BaseSceneDialogFragment<*> -> screen.createPresenter().viewState
            else -> null
        }
        state?.let { tracker.track(it) }
    }
}
