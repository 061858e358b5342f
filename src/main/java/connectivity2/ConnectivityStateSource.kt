package connectivity2

/** A running watch of the network's reachability, publishing [ConnectivityState]; [stop] ends it. */
interface ConnectivityStateSource {
    fun stop()
}
