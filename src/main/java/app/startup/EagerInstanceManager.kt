package app.startup

import analytics.internal.Timing
import app.logging.LogLevel

/**
 * Eager instances manager
 */
class EagerInstanceManager {

    val container = Scope()

    var eagerEnabled = true

    /**
     * Create eager instances
     */
    fun createEagerInstances() {
        container.logger.info("create eager instances ...")
        if (container.logger.isAt(LogLevel.DEBUG)) {
            // Creation is only timed when debug output is enabled
            val duration = Timing.measureMillis { container.instances.createInstances() }
            container.logger.debug("eager instances created in $duration ms")
        } else {
            container.instances.createInstances()
        }
    }
}
