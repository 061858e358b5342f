package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import connectivity2.ConnectivityMonitor
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone

/**
 * Wraps ConnectivityManager for one-off checks (isActive, isAllowed) and for default-network
 * monitoring. Monitoring needs observe() to be called before start().
 */
class ConnectivityHelperImpl(context: Context) : ConnectivityMonitor {

    private val context: Context =context

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var started: Boolean = false
    /**
     * Set once an allowed network arrives and never cleared here. From then on start() and
     * observe() return early.
     */
    private var connectionRestored: Boolean = false
    private var coroutineScope: CoroutineScope? = null
    private var aRetryFunction: (() -> Any)? = null
    private var anErrorFunction: ((Throwable) -> Any)? = null

    // Lazy initialization of ConnectivityManager
    private val connectivityManagerLazy: Lazy<ConnectivityManager> = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // Function to stop the auto-retry mechanism
    override fun stop() {
        AppLogger.log("stopAutoretryMechanism...")

        // Early return if networkCallback is null
        val callback = networkCallback ?: return
        AppLogger.log("...stopping networkCallback: %s", callback)

        // Unregister the network callback to stop monitoring
        val connectivityManager = getConnectivityManager()
        connectivityManager.unregisterNetworkCallback(callback)
    }


    // Function that checks if the device timezone is in China and no VPN is active.
    override fun isActive(): Boolean {
        AppLogger.log("isDeviceTimezoneInChina...")

        // Log the device's current timezone ID
        val deviceTimezoneId = TimeZone.getDefault().id
        AppLogger.log("device timezone id is: %s", deviceTimezoneId)

        // Early return if the timezone isn't in the known China timezones list
        if (!TIMEZONES_CHINA.contains(deviceTimezoneId)) return false

        // Log step for VPN check
        AppLogger.log("isDeviceOnVPN...")

        // Retrieve the currently active network information
        val connectivityManager = getConnectivityManager()
        connectivityManager.activeNetworkInfo
        val currentNetwork: Network? = connectivityManager.activeNetwork

        // Get network capabilities if the network is not null
        val capabilities: NetworkCapabilities? = currentNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)
        }

        // Check if the network has a VPN capability by inverting hasCapability check
        val isDeviceOnVPN = currentNetwork != null &&
            capabilities != null &&
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)

        return !isDeviceOnVPN
    }


    // Function that checks if the network is active and has an Internet connection, comparing it with
    // the given network ID.
    override fun isAllowed(expectedNetworkId: String): Boolean {
        AppLogger.log("isNetworkActiveAndConnected...")

        // Get the currently active network from the ConnectivityManager
        val connectivityManager = getConnectivityManager()
        val activeNetwork: Network? = connectivityManager.activeNetwork

        // If there is an active network, perform detailed checks
        if (activeNetwork != null) {
            AppLogger.log("...comparing activeNetwork: $activeNetwork to: $expectedNetworkId")

            // Check if the given networkId matches the active network
            if (activeNetwork.toString() != expectedNetworkId) {
                AppLogger.log("...network is not the active network.")
                return false
            }

            // Fetch the network capabilities for the active network
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(activeNetwork)

            // Check if the network has Internet connectivity
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                AppLogger.log("...network is the active network!")
                return true
            } else if (networkCapabilities != null) {
                AppLogger.log("...active network does not have Internet capability!")
            }
        }

        // If there is no active network or it doesn't have connectivity, return false
        AppLogger.log("...network is not active or not connected.")
        return false
    }


    // Function to start the auto-retry mechanism
    override fun start() {
        AppLogger.log("startAutoretryMechanism...")

        // Check if the mechanism has already started or if the connection is already restored
        if (started || connectionRestored) return
        started = true

        // Throw if the necessary components are not initialized
        if (coroutineScope == null || aRetryFunction == null || anErrorFunction == null) {
            // This throws a plain Throwable, so callers that catch only Exception will not catch
            // it.
            throw Throwable("You must call initialiseAutoretry prior to starting the mechanism!")
        }

        // Define the network callback to handle network availability and loss
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                AppLogger.log("...network became available. %s", network)

                // Convert the network object to a string to confirm if the network is allowed
                val networkId = network.toString()

                // If the network is confirmed and allowed, proceed with the retry function
                if (isAllowed(networkId)) {
                    // Set before launching retry, so later start() or observe() calls return
                    // early.
                    connectionRestored = true

                    // Launch retry logic within the coroutine scope
                    coroutineScope!!.launch {
                        // Network callbacks do not arrive on the main thread, so retry runs on
                        // Main and may touch UI.
                        withContext(Dispatchers.Main) {
                            aRetryFunction!!.invoke()
                        }
                    }
                }
            }

            // This reports every loss of the default network, whether or not it passed isAllowed.
            override fun onLost(network: Network) {
                AppLogger.log("...network lost!")

                // Launch error handling within the coroutine scope
                coroutineScope!!.launch {
                    withContext(Dispatchers.Main) {
                        anErrorFunction!!.invoke(Throwable("Network connection lost! Please reconnect to the Internet."))
                    }
                }
            }
        }

        // Register the network callback with the ConnectivityManager
        val connectivityManager = getConnectivityManager()
        // This tracks only the system default network. If a default network already exists,
        // onAvailable fires right after registration.
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
    }


    // Function to initialize the auto-retry mechanism with required callbacks
    override fun observe(
        scope: CoroutineScope,
        retry: () -> Any,
        error: (throwable: Throwable) -> Any
    ) {
        // Ensure the mechanism is not already started or restored
        if (started || connectionRestored) return

        // Stop any previously registered auto-retry mechanism
        stop()

        // Assign the coroutine scope and callback functions
        coroutineScope = scope
        aRetryFunction = retry
        anErrorFunction = error
    }

    // Lazy accessor for ConnectivityManager
    private fun getConnectivityManager(): ConnectivityManager {
        return connectivityManagerLazy.value
    }

    companion object {
        val TIMEZONES_CHINA = listOf(
            "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin",
            "Asia/Kashgar", "Asia/Shanghai", "Asia/Urumqi"
        )
    }

}
