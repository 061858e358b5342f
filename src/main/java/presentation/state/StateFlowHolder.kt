/*
 * Wraps a Boolean StateFlow in its own type so it can be passed around as a single value.
 */
package presentation.state

import kotlinx.coroutines.flow.StateFlow

class StateFlowHolder(val stateFlow: StateFlow<Boolean>)
