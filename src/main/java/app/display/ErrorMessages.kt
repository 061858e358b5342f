package app.display

import edu.fendatix.monashmobile.R
import feedback.MessageDetails
import java.io.IOException

/**
 * The message shown for a failure: [defaultMessage] if given, else the connection or the server error text.
 * [isActive] (the user is in China without a VPN) is explained by the network-error dialog, not the message.
 */
@Suppress("UNUSED_PARAMETER")
fun Throwable.errorMessage(defaultMessage: StringOrResource? = null, isActive: Boolean = false): MessageDetails =
    MessageDetails(defaultMessage ?: StringOrResource(if (this is IOException) R.string.error_network_connection else R.string.error_internal_server))
