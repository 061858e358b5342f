/*
 * View model for a screen that always reports the filter screen state.
 */
package presentation.timetable

import presentation.base.ScreenViewModel
import scene.Scene

class TimetableViewModel : ScreenViewModel() {
    override val viewState: Scene.ScreenState
        get() {
            return Scene.ScreenState.FilterScreen
        }
}
