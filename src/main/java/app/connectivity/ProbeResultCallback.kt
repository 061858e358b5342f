/*
 * Carries the startup probe's outcome back to monitor: any HTTP response, whatever its status, is
 * closed and published as reachable, and an IOException as unreachable.
 */
package app.connectivity

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ProbeResultCallback(private val monitor: ConnectivityMonitorImpl) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        monitor.launchAndDispatchConnectivityStatus(false)
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        monitor.launchAndDispatchConnectivityStatus(true)
    }
}
