package app.safebutton

import app.display.StringOrResource
import app.navigation.Route
import presentation.base.BaseViewModel
import scene.Action
import scene.EventTracker
import scene.Scene

/** The MonashSafe badge button: opens MonashSafe from the screen it sits on and records the tap. */
class MonashSafeButtonViewModel(private val tracker: EventTracker) : BaseViewModel() {
    fun bind(scene: Scene.ScreenState?) {
        navigateTo(Route.Screen.SafetyScreen())
        scene?.let { tracker.track(Scene.ShowText(it, Action.ItemAction.OpenSecurityScene, StringOrResource.EMPTY)) }
    }
}
