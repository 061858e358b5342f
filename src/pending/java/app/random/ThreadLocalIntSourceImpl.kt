/*
 * Gives each thread its own [Random], created on that thread's first access, so threads never
 * share a generator.
 */
package app.random

import java.util.Random

internal class ThreadLocalIntSourceImpl : ThreadLocalIntSource() {
    private val storage = RandomHolder()

    override val random: Random
        get() = storage.get()

    private class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
