package app.connectivity

import java.io.IOException
import pj.c0_2
import pj.d_2
import pj.e_2

internal class ProbeResultCallback(private val monitor: ConnectivityMonitorImpl) : e_2 {
    override fun a(call: d_2, e: IOException) {
        monitor.launchAndDispatchConnectivityStatus(false)
    }

    override fun b(call: d_2, response: c0_2) {
        monitor.launchAndDispatchConnectivityStatus(true)
    }
}
