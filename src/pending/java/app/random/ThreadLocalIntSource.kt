/*
 * Integer source that draws each value from the [Random] the subclass provides.
 */
package app.random

import java.util.Random

internal abstract class ThreadLocalIntSource : IntSource() {
    final override fun nextInt(): Int = random.nextInt()

    abstract val random: Random
}
