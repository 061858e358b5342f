/*
 * Builds a ConnectivityStateSource by passing the stored context, monitor and state holder to
 * ConnectivityMonitorImpl, together with a coroutine scope that the caller supplies on each call.
 */
package app.connectivity

import android.content.Context
import connectivity2.ConnectivityMonitor
import connectivity2.ConnectivityStateSource
import kotlinx.coroutines.CoroutineScope

// This factory is responsible for creating an instance of ConnectivityStateSource.
class ConnectivityStateFlowFactory(
    private val context: Context,
    private val helper: ConnectivityMonitor,
    private val connectivityMutableStateFlowHolder: AppConfigState
) {

    /**
     * The scope is not stored in the factory, so each created instance runs in whatever scope its
     * caller passes.
     */
    fun createConnectivityImpl(
        coroutineScope: CoroutineScope,
    ): ConnectivityStateSource {
        return ConnectivityMonitorImpl(
            context,
            helper,
            connectivityMutableStateFlowHolder,
            coroutineScope
        )
    }
}
