/*
 * Wraps a read-only StateFlow that exposes the current ConnectivityState.
 */
package connectivity2

import kotlinx.coroutines.flow.StateFlow

class ConnectivityHolder(
    public val stateFlow: StateFlow<ConnectivityState>
)
