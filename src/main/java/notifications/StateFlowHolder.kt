/*
 * Wraps one mutable Boolean StateFlow so several holders can share it.
 */
package notifications

import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowHolder(val stateFlow: MutableStateFlow<Boolean>)
