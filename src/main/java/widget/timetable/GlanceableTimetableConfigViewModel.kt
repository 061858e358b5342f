/*
 * Backs the configuration screen for an upcoming-timetable app widget, with a fixed timeline
 * screen state. It builds a TimetableConfigViewModel on its own scope and passes onSubmit as that
 * view model's callback. onSubmit saves the chosen options under this widget id, then navigates
 * away on the main dispatcher, even if the save fails.
 */
package widget.timetable

import app.getViewModelScope
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import presentation.base.ScreenViewModel
import repository.ComponentRepository
import scene.Scene
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class GlanceableTimetableConfigViewModel(
    private val appWidgetId: Int,
    private val repository: ComponentRepository
) : ScreenViewModel() {

    private val state: Scene.ScreenState = Scene.ScreenState.TimelineScreen
    override val viewState: Scene.ScreenState
        get() = state

    /**
     * Passing ::onSubmit lets the child report the chosen options back here. The child starts
     * loading any saved configuration on this same scope as soon as it is built.
     */
    val timetableViewModel = TimetableConfigViewModel(appWidgetId, repository, getViewModelScope(this), ::onSubmit)

    init {
        AppLogger.d("...received AppWidget Configuration ViewModel parameters. appWidgetId: $appWidgetId")
    }

    private fun onSubmit(config: GlanceableTimetableComponentConfiguration) {
        val scope = getViewModelScope(this)
        // handleException cannot suspend, so it launches a new coroutine in the same scope to log
        // and navigate on the main dispatcher. A failed save therefore still leaves the screen.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
                    withContext(Dispatchers.Main){
                        AppLogger.e(e, "Failed to update component configuration!")
                        navigateTo(NoOpCallback())
                    }
                }
            }
        }

        scope.launch(scope.coroutineContext + EmptyCoroutineContext + exceptionHandler) {
            AppLogger.d("...updating component configuration in DB: appWidgetId: $appWidgetId")
            // The widget id becomes the component id, matching the type and id that
            // TimetableConfigViewModel uses to read the configuration back.
            val componentConfiguration = ComponentConfiguration(
                componentType = ComponentType.APPWIDGET_UPCOMING_TIMETABLE,
                componentId = appWidgetId.toLong(),
                configuredAt = System.currentTimeMillis(),
                configuration = config
            )

            repository.saveConfiguration(componentConfiguration)

            // Navigation only happens after saveConfiguration returns without throwing.
            withContext(Dispatchers.Main){
                navigateTo(NoOpCallback())
            }
        }

    }

}
