package screen

import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

/** The details of an announced maintenance window. */
class MaintenanceDetailsViewModel : ScreenViewModel() {
    override val viewState = ScreenState.UnderFlexibleMaintenance
}
