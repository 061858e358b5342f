/*
 * Shows a connection-error message whose text depends on the monitor's active state. It attaches a
 * button that sends a network-error action with colours chosen from that same state. Both actions
 * go through the given navigator, and nothing is kept between calls.
 */
package garverix

import app.display.StringOrResource
import app.display.errorMessage
import connectivity2.ConnectivityMonitor
import feedback.MessageDetails
import java.net.ConnectException
import presentation.base.DisplayAction
import presentation.base.Navigator
import presentation.common.model.ButtonAction

class ConnectionLostWarning(
    private val connectivityRepository: ConnectivityMonitor,
    private val messageResId: Int,
    private val viewId: Int,
    private val uiChannel: Navigator,
    private val lightColour: Int,
    private val darkColour: Int,
    private val lightTextColour: Int,
    private val darkTextColour: Int,
) {
    operator fun invoke() {
        // The state is read once per call and captured by the button lambda, so pressing the
        // button later reuses this value rather than reading the state again.
        val usingWifi = connectivityRepository.isActive()
        val messageDetails = MessageDetails.withAction(
            ConnectException().errorMessage(
                defaultMessage = StringOrResource(messageResId),
                isActive = usingWifi
            ),
            ButtonAction(
                viewId
            ) {
                // An active state selects the light colour pair; otherwise the dark pair is used.
                val colourId = if (usingWifi) StringOrResource(lightColour) else
                    StringOrResource(darkColour)
                val textColourId = if (usingWifi) StringOrResource(lightTextColour) else
                    StringOrResource(darkTextColour)
                uiChannel.handleAction(
                    DisplayAction.NetworkErrorAction(
                        colourId,
                        textColourId,
                        usingWifi
                    )
                )
            },
            0
        )
        uiChannel.handleAction(DisplayAction.ShowMessageAction(messageDetails))
    }
}
