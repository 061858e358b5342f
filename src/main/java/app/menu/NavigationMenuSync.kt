package app.menu

import android.view.Menu
import android.view.MenuItem
import common.matchesId
import navbar.NavigationBar
import navigation.NavigationController
import navigation.NavigationDestination
import java.lang.ref.WeakReference

/**
 * Checks the menu items of a navigation bar that match the current destination.
 *
 * Unregisters itself from the controller once the view is no longer reachable.
 */
class NavigationMenuSync(
    private val viewRef: WeakReference<NavigationBar>,
    private val navController: NavigationController,
) : NavigationController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavigationController,
        destination: NavigationDestination,
    ) {
        val view: NavigationBar? = viewRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        val menu: Menu = view.menu
        val len = menu.size()
        for (i in 0 until len) {
            val item: MenuItem = menu.getItem(i)
            if (destination.matchesId(item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
