/*
 * Holds the upcoming-timetable widget's three option toggles as observable fields for data
 * binding. On construction it launches a load of the saved configuration for this widget id and
 * copies its flags into the toggles, with each defaulting to true. It then raises change
 * notifications and sets loaded on the main dispatcher. A failed load logs the error, still sets
 * loaded and leaves the toggles as they were. updateDisplayState recomputes hasOptions from the
 * toggles whenever one of them is written.
 */
package widget.timetable

import androidx.databinding.BaseObservable
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.domain.components.ComponentConfiguration
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import repository.ComponentRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TimetableConfigViewModel(
    private val appWidgetId: Int,
    private val repository: ComponentRepository,
    scope: CoroutineScope,
    val onConfigChanged: (config: GlanceableTimetableComponentConfiguration) -> Unit
) : BaseObservable() {

    /**
     * This stays null until the load assigns it. The safe calls below treat a null result, or a
     * null inner configuration, as every option on.
     */
    private var configuration: ComponentConfiguration<GlanceableTimetableComponentConfiguration>? = null

    @JvmField
    var showAllDay: Boolean = true

    @JvmField
    var showLocation: Boolean = true

    @JvmField
    var showTitle: Boolean = true

    var loaded: Boolean = false
        private set

    @JvmField
    var hasOptions: Boolean = true

    init {
        // Any exception from the load coroutine ends up here. Because handleException cannot
        // suspend, it starts a fresh coroutine in the same scope to report the failure and flip
        // loaded.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
                    withContext(Dispatchers.Main) {
                        AppLogger.e(e, "Failed to retrieve configuration for component: APPWIDGET_UPCOMING_TIMETABLE.")
                        loaded = true
                        notifyPropertyChanged(24)
                        updateDisplayState()
                    }
                }
            }
        }

        scope.launch(scope.coroutineContext + EmptyCoroutineContext + exceptionHandler) {
            configuration = repository.getConfiguration(
                componentType = ComponentType.APPWIDGET_UPCOMING_TIMETABLE,
                componentId = appWidgetId.toLong()
            )

            // update UI state if a config is present
            showAllDay = configuration?.configuration?.includeClasses ?: true
            updateDisplayState()
            showLocation = configuration?.configuration?.includeExams ?: true
            updateDisplayState()
            showTitle = configuration?.configuration?.includeAssignments ?: true
            updateDisplayState()
            // notifyPropertyChanged takes data-binding field ids. These literal numbers must stay
            // in step with the ids generated for the bound fields, or observers will not refresh.
            notifyPropertyChanged(49)
            notifyPropertyChanged(48)
            notifyPropertyChanged(50)
            updateDisplayState()

            withContext(Dispatchers.Main) {
                loaded = true
                notifyPropertyChanged(24)
                updateDisplayState()
            }
        }

        // default UI state until the configuration has been loaded
        showAllDay = true
        showLocation = true
        showTitle = true
        hasOptions = true
    }

    fun updateDisplayState() {
        // For example, all three toggles false gives hasOptions false, and turning any one back on
        // makes it true again.
        this.hasOptions = showAllDay || showLocation || showTitle
        notifyPropertyChanged(47)
    }

}
