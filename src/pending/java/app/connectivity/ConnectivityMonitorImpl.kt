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

// The first commit's okHttp() and verifyInternetReachability(), whose bodies are OkHttp's builders and
// Request.Builder.url(String) as R8 inlined them over obfuscated OkHttp classes; set aside. The built
// ConnectivityMonitorImpl (src/main/java) builds the client and the probe request with OkHttp's public builders.
@SuppressLint("MissingPermission")
internal class ConnectivityMonitorImpl(
    private val context: Context,
    private val helper: ConnectivityHelper,
    private val connectivityMutableStateFlowHolder: ConnectivityMutableStateFlowHolder,
    private val scope: CoroutineScope,
) : ConnectivityTracker {

    private fun okHttp() = w_2(w_2.a_2().apply {
        val networkTimeout = timeoutMillis
        a(networkTimeout, TimeUnit.MILLISECONDS)
        x = qj.c_2.b(networkTimeout, TimeUnit.MILLISECONDS)
        b(networkTimeout, TimeUnit.MILLISECONDS)
        z = qj.c_2.b(networkTimeout, TimeUnit.MILLISECONDS)
        h = true
        f = true
    })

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
}
