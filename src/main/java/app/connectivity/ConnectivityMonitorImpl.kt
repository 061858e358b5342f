/*
 * Watches the default network and publishes into connectivityMutableStateFlowHolder's state flow
 * whether the Internet can be reached. Construction registers a default-network callback and, if
 * there is an active network, probes it, with ProbeResultCallback feeding the outcome back through
 * launchAndDispatchConnectivityStatus. A newly available network is probed at once if
 * helper.isAllowed accepts it, and otherwise rechecked after a delay; those probes end in
 * ReachabilityResultCallback, which also reports the outcome to ConnectivityManager. Losing the
 * network emits UNREACHABLE without a probe. Each emission runs in its own coroutine on scope, so
 * overlapping probes land in whatever order they finish.
 */
package app.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import connectivity2.ConnectivityMonitor
import connectivity2.ConnectivityState
import connectivity2.ConnectivityStateSource
import logging.AppLogger
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@SuppressLint("MissingPermission")
internal class ConnectivityMonitorImpl(
    private val context: Context,
    private val helper: ConnectivityMonitor,
    private val connectivityMutableStateFlowHolder: AppConfigState,
    private val scope: CoroutineScope,
) : ConnectivityStateSource {

    /**
     * Any HTTP response from this URL, whatever its status, counts as reachable; only an
     * IOException, including a timeout, counts as unreachable.
     */
    private val probeUrl = "https://firebase.google.com"
    private val initialDelayMillis: Long = 2_000
    /**
     * Applied to all four OkHttp timeouts, so the call timeout caps a whole probe at 10 s.
     */
    private val timeoutMillis: Long = 10_000

    private val connectivityManagerLazy = lazy {
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private val connectivityManager by connectivityManagerLazy

    /**
     * Built on the first probe, on an IO thread; the synchronized lazy yields one shared client.
     */
    private val httpClientLazy = lazy { okHttp() }
    private val httpClient by httpClientLazy

    private fun okHttp() = OkHttpClient.Builder().apply {
        val networkTimeout = timeoutMillis
        connectTimeout(networkTimeout, TimeUnit.MILLISECONDS)
        callTimeout(networkTimeout, TimeUnit.MILLISECONDS)
        writeTimeout(networkTimeout, TimeUnit.MILLISECONDS)
        readTimeout(networkTimeout, TimeUnit.MILLISECONDS)
        // A redirected probe is judged by its final response, and OkHttp may retry a failed
        // connection before onFailure fires.
        followRedirects(true)
        retryOnConnectionFailure(true)
    }.build()


    private val networkCallback = ConnectivityCallback()

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        // startup: verify the active network with a probe...
        AppLogger.log("probe...")

        // With no active network nothing is probed here, and no state is emitted until a callback
        // fires.
        scope.launch(ProbeErrorHandler()) {
            connectivityManager.activeNetwork?.let { activeNetwork ->
                verifyInternetReachability(activeNetwork, ProbeResultCallback(this@ConnectivityMonitorImpl))
            }
        }
    }

    /**
     * Coroutines already launched keep running and can still emit; a second call makes
     * ConnectivityManager throw.
     */
    override fun stop() = connectivityManager.unregisterNetworkCallback(networkCallback)

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            AppLogger.log("...network became available. %s", network)

            // The network's string form goes to helper.isAllowed; true probes now, and false falls
            // to the delayed recheck below.
            val activeNetworkAppearsConnected = helper.isAllowed(network.toString())
            AppLogger.log("...active network is not yet connected, checking again soon...")
            if (activeNetworkAppearsConnected) {
                scope.launch(VerifyReachabilityErrorHandler()) {
                    verifyInternetReachability(network)
                }
            } else {
                // wait a little bit, then check to see if we can reach the Internet.
                AppLogger.log("isActiveNetworkSoonConnected...")

                // Example: isAllowed is false, then true 2000 ms later with the state not
                // REACHABLE, so the probe starts about 3 s after onAvailable; otherwise nothing is
                // emitted.
                scope.launch(ActiveNetworkCheckErrorHandler()) {
                    delay(initialDelayMillis)
                    AppLogger.log("......time to check if network: $network isActiveNetworkSoonConnected...")

                    val isActiveNetworkConnected = helper.isAllowed(network.toString())
                    AppLogger.log("...isActiveNetworkConnected: $isActiveNetworkConnected")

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
            AppLogger.log("...active, internet capable network lost!")

            scope.launch(ConnectivityLostErrorHandler()) {
                AppLogger.log("...launched coroutine: isConnected=false")

                // Emitted for any lost default network with no probe; a probe still in flight can
                // later overwrite it.
                connectivityMutableStateFlowHolder.stateFlow.emit(ConnectivityState.UNREACHABLE)
            }
        }
    }

    /**
     * Publishes the result of the startup probe as the current connectivity state.
     */
    internal fun launchAndDispatchConnectivityStatus(connected: Boolean) {
        // Runs on OkHttp's callback thread, so emission goes to scope; nothing is reported to
        // ConnectivityManager here.
        AppLogger.log("...launched probe coroutine: isConnected=$connected")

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
        AppLogger.log("launchAndReportInternetAvailability...network: $network isReachable? $connected")

        scope.launch(ReportAvailabilityErrorHandler()) {

            // Reported before emitting: if this throws, the emission is skipped and
            // ReportAvailabilityErrorHandler logs it.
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
        callback: Callback? = null,
    ) {
        AppLogger.log("verifyInternetReachability...network: $network")

        // enqueue is asynchronous, so this returns once the call is queued; network only selects
        // where the outcome is reported, not the route.
        return withContext(Dispatchers.IO) {

            // GET request for the probe url, without headers or body
            val request = Request.Builder().url(probeUrl).build()

            if (callback != null) {
                httpClient.newCall(request).enqueue(callback)

            } else {
                httpClient.newCall(request).enqueue(ReachabilityResultCallback(network))
            }
        }
    }

    private inner class ReachabilityResultCallback(private val network: Network) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            launchAndReportInternetAvailability(false, network)
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is never read; closing releases the response's connection back to the
            // client.
            response.close()
            launchAndReportInternetAvailability(true, network)
        }
    }
}
