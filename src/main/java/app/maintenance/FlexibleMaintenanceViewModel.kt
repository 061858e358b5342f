/*
 * Decides whether to show the announced-maintenance snackbar. It loads the config in a coroutine,
 * logging any failure as a warning. It then shows an indefinite message whose button navigates to
 * the window's details.
 */
package app.maintenance

import app.display.StringOrResource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import feedback.MessageDetails
import logging.AppLogger
import org.threeten.bp.Instant
import presentation.base.BaseViewModel
import presentation.base.DisplayAction
import presentation.common.model.ButtonAction

/** The notice of an announced maintenance window: a snackbar while it is ahead or under way, leading to its details. */
class FlexibleMaintenanceViewModel(private val source: MaintenanceConfigSource) : BaseViewModel() {

    fun showSnackbar(now: Timestamp, buttonTitle: String) {
        launchHandleOnMain(exceptionHandler = { AppLogger.warn(it, "Could not read the maintenance notice") }) {
            // When there is no maintenance config, no snackbar is shown.
            val config = source.getMaintenanceConfig() ?: return@launchHandleOnMain
            // Only whole seconds of now are compared; its nanoseconds are dropped.
            val instant = Instant.ofEpochSecond(now.seconds)
            // The notice is shown when the window is enabled and its end is missing or not before
            // now. For example, with an end at 10:00 it is shown at 10:00 and hidden at 10:00:01.
            if (config.enabled && config.endDate?.toInstant()?.isBefore(instant) != true) {
                val action = ButtonAction(buttonTitle) { navigateTo(ShowMaintenance(config)) }
                display(DisplayAction.ShowMessageAction(MessageDetails(StringOrResource(config.title), action, Snackbar.LENGTH_INDEFINITE)))
            }
        }
    }
}
