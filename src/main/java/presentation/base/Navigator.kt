package presentation.base

import app.navigation.DisplayAction
import app.navigation.Route

/**
 * A screen part that handles navigation routes and display requests, or hands them on to [getNavigator]
 * (fragment -> parent fragment or activity, activity -> NavigationDispatcher, which performs them).
 */
interface Navigator {
    fun getNavigator(): Navigator?

    fun handleEvent(action: Route) = handleAction(action)

    fun handleAction(action: Route) = navigate(action)

    fun navigate(action: Route) {
        getNavigator()?.handleEvent(action)
    }

    fun handleAction(action: DisplayAction) = display(action)

    fun display(action: DisplayAction) {
        getNavigator()?.handleAction(action)
    }

    companion object {
        fun navigate(navigator: Navigator, action: Route) = navigator.navigate(action)
    }
}
