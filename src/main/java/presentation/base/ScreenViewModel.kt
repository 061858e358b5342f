/*
 * View model base that requires each screen to declare a nullable analytics screen state.
 */
package presentation.base

import scene.Scene as AnalyticsEvent

abstract class ScreenViewModel : BaseViewModel() {
    abstract val viewState: AnalyticsEvent.ScreenState?
}
