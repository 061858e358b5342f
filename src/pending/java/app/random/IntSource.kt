package app.random

import app.platform.PlatformDefaults
import java.io.Serializable

/**
 * Source of random integers.
 *
 * [DEFAULT] delegates to [SHARED], the platform's default implementation.
 */
internal abstract class IntSource {
    abstract fun nextInt(): Int

    /**
     * Holds no state of its own and forwards each call to SHARED.
     */
    class DelegatingIntSource : IntSource(), Serializable {
        override fun nextInt(): Int = SHARED.nextInt()
    }

    companion object {
        val DEFAULT: DelegatingIntSource = DelegatingIntSource()

        /**
         * Created once, when the companion object is first used.
         */
        val SHARED: IntSource = PlatformDefaults.implementations.defaultIntSource()
    }
}
