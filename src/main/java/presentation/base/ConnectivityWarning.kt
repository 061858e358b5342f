package presentation.base

import connectivity2.ConnectivityMonitor
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.R
import garverix.ConnectionLostWarning

/** Warns of a lost connection (with a details dialog) and takes the warning away once it is back. */
fun handleConnectivityState(state: ConnectivityState, monitor: ConnectivityMonitor, navigator: Navigator) {
    when (state) {
        ConnectivityState.UNREACHABLE -> ConnectionLostWarning(
            monitor,
            R.string.message_no_network,
            R.string.network_error_details,
            navigator,
            R.string.network_error_vpn_heading,
            R.string.network_error_heading,
            R.string.network_error_vpn_message,
            R.string.network_error_message
        )()
        ConnectivityState.REACHABLE -> navigator.handleAction(DisplayAction.ResetAction)
        ConnectivityState.UNKNOWN -> Unit
    }
}
