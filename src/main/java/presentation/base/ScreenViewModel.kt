package presentation.base

import scene.AnalyticsEvent

abstract class ScreenViewModel : BaseViewModel() {
    abstract fun getViewState(): AnalyticsEvent.ScreenState?
}
