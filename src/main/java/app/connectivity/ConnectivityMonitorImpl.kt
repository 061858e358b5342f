package app.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import connectivity2.ConnectivityHelper
import connectivity2.ConnectivityState
import connectivity2.ConnectivityTracker
import il.a_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pj.c0_2
import pj.d_2
import pj.e_2
import pj.r_2
import pj.s_2
import pj.w_2
import pj.y_2

@SuppressLint("MissingPermission")
internal class ConnectivityMonitorImpl(
    private val context: Context,
    private val helper: ConnectivityHelper,
    private val connectivityMutableStateFlowHolder: ConnectivityMutableStateFlowHolder,
    private val scope: CoroutineScope,
) : ConnectivityTracker {

    private val probeUrl = "https://firebase.google.com"
    private val initialDelayMillis: Long = 2_000
    private val timeoutMillis: Long = 10_000

    private val connectivityManagerLazy = lazy {
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private val connectivityManager by connectivityManagerLazy

    private val httpClientLazy = lazy { okHttp() }
    private val httpClient by httpClientLazy

    private fun okHttp() = w_2(w_2.a_2().apply {
        val networkTimeout = timeoutMillis
        a(networkTimeout, TimeUnit.MILLISECONDS)
        x = qj.c_2.b(networkTimeout, TimeUnit.MILLISECONDS)
        b(networkTimeout, TimeUnit.MILLISECONDS)
        z = qj.c_2.b(networkTimeout, TimeUnit.MILLISECONDS)
        h = true
        f = true
    })


    private val networkCallback = ConnectivityCallback()

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        // startup: verify the active network with a probe...
        a_2.a.a("probe...")

        scope.launch(ProbeErrorHandler()) {
            connectivityManager.activeNetwork?.let { activeNetwork ->
                verifyInternetReachability(activeNetwork, ProbeResultCallback(this@ConnectivityMonitorImpl))
            }
        }
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            a_2.a.a("...network became available. %s", network)

            val activeNetworkAppearsConnected = helper.isAllowed(network.toString())
            a_2.a.a("...active network is not yet connected, checking again soon...")
            if (activeNetworkAppearsConnected) {
                scope.launch(VerifyReachabilityErrorHandler()) {
                    verifyInternetReachability(network)
                }
            } else {
                // wait a little bit, then check to see if we can reach the Internet.
                a_2.a.a("isActiveNetworkSoonConnected...")

                scope.launch(ActiveNetworkCheckErrorHandler()) {
                    delay(initialDelayMillis)
                    a_2.a.a("......time to check if network: $network isActiveNetworkSoonConnected...")

                    val isActiveNetworkConnected = helper.isAllowed(network.toString())
                    a_2.a.a("...isActiveNetworkConnected: $isActiveNetworkConnected")

                    val alreadyConnected =
                        connectivityMutableStateFlowHolder.stateFlow.value == ConnectivityState.REACHABLE

                    if (isActiveNetworkConnected && !alreadyConnected) {

                        delay(1000)

                        // try again...
                        verifyInternetReachability(network)
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            a_2.a.a("...active, internet capable network lost!")

            scope.launch(ConnectivityLostErrorHandler()) {
                a_2.a.a("...launched coroutine: isConnected=false")

                connectivityMutableStateFlowHolder.stateFlow.emit(ConnectivityState.UNREACHABLE)
            }
        }
    }

    /**
     * Publishes the result of the startup probe as the current connectivity state.
     */
    internal fun launchAndDispatchConnectivityStatus(connected: Boolean) {
        a_2.a.a("...launched probe coroutine: isConnected=$connected")

        scope.launch(ProbeLaunchErrorHandler()) {
            connectivityMutableStateFlowHolder.stateFlow.emit(
                if (connected) {
                    ConnectivityState.REACHABLE
                } else {
                    ConnectivityState.UNREACHABLE
                }
            )
        }
    }

    /**
     * Reports the result for [network] to the [ConnectivityManager] and publishes it as the current connectivity state.
     */
    private fun launchAndReportInternetAvailability(connected: Boolean, network: Network) {
        a_2.a.a("launchAndReportInternetAvailability...network: $network isReachable? $connected")

        scope.launch(ReportAvailabilityErrorHandler()) {

            connectivityManager.reportNetworkConnectivity(network, connected)

            connectivityMutableStateFlowHolder.stateFlow.emit(
                if (connected) {
                    ConnectivityState.REACHABLE
                } else {
                    ConnectivityState.UNREACHABLE
                }
            )
        }
    }

    /**
     * Sends a GET request to [probeUrl]. The outcome goes to [callback]; without one,
     * it is reported as the Internet availability of [network].
     */
    suspend fun verifyInternetReachability(
        network: Network,
        callback: e_2? = null,
    ) {
        a_2.a.a("verifyInternetReachability...network: $network")

        return withContext(Dispatchers.IO) {

            // GET request for the probe url, without headers or body
            var url = probeUrl
            if (url.startsWith("ws:", ignoreCase = true)) {
                url = "http:" + url.substring(3)
            } else if (url.startsWith("wss:", ignoreCase = true)) {
                url = "https:" + url.substring(4)
            }
            val httpUrl = s_2.a_2().apply { d(null, url) }.a()
            val request = y_2(httpUrl, "GET", r_2(arrayOf()), null, emptyMap())

            if (callback != null) {
                tj.d_2(httpClient, request, false).z(callback)

            } else {
                tj.d_2(httpClient, request, false).z(ReachabilityResultCallback(network))
            }
        }
    }

    private inner class ReachabilityResultCallback(private val network: Network) : e_2 {
        override fun a(call: d_2, e: IOException) {
            launchAndReportInternetAvailability(false, network)
        }

        override fun b(call: d_2, response: c0_2) {
            launchAndReportInternetAvailability(true, network)
        }
    }
}
