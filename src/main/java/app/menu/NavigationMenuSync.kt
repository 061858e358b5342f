/*
 * Keeps a navigation bar's checked menu items in step with the navigation controller's current
 * destination. The bar is held only through a weak reference, so each destination change first
 * checks that the bar still exists; if it has been collected, the listener removes itself from the
 * stored controller and does nothing else.
 */
package app.menu

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController as NavigationController
import androidx.navigation.NavDestination as NavigationDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView as NavigationBar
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
        arguments: Bundle?,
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
            // Matching against the whole hierarchy checks an item when the destination sits inside
            // that item's nested graph, not only when the ids are equal; items that do not match
            // are left as they are.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
