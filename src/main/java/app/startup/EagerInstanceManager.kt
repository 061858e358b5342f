package app.startup

import org.koin.core.Koin
import org.koin.core.logger.Level
import org.koin.core.time.measureDuration

/**
 * Eager instances manager
 */
class EagerInstanceManager {

    /**
     * Each manager owns its own Koin container.
     */
    val container = Koin()

    /**
     * Passed as allowOverride when modules load, so true lets later definitions replace earlier
     * ones.
     */
    var eagerEnabled = true

    /**
     * Create eager instances
     */
    fun createEagerInstances() {
        container.logger.info("create eager instances ...")
        if (container.logger.isAt(Level.DEBUG)) {
            // Creation is only timed when debug output is enabled
            val duration = measureDuration { container.createEagerInstances() }
            container.logger.debug("eager instances created in $duration ms")
        } else {
            container.createEagerInstances()
        }
    }
}
