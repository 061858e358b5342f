package app.forceupgrade

import app.config.ForcedAppUpgrade
import app.navigation.Route
import feedback.MessageDetails
import presentation.base.DisplayAction
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

/** The force-upgrade screen: the store to update from, or MonashSafe while the app is blocked. */
class ForceUpgradeViewModel : ScreenViewModel() {
    override val viewState = ScreenState.ForceUpgrade

    fun onUpgradeFailed(config: ForcedAppUpgrade) = display(DisplayAction.ShowMessageAction(MessageDetails(config.errorMessage)))

    fun openSafety() = navigateTo(Route.Screen.SafetyScreen())
}
