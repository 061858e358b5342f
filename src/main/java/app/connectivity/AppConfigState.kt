/*
 * Exposes a MutableStateFlow of ConnectivityState, so any holder can both read and set it.
 */
package app.connectivity

import connectivity2.ConnectivityState
import kotlinx.coroutines.flow.MutableStateFlow

class AppConfigState(val stateFlow: MutableStateFlow<ConnectivityState>)
