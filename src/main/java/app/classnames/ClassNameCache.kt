package app.classnames

import androidx.activity.n_2
import java.util.concurrent.ConcurrentHashMap
import ri.b_2

/**
 * Caches the Java class name of each Kotlin class.
 */
@PublishedApi
internal object ClassNameCache {
    private val cache = ConcurrentHashMap<b_2<*>, String>()
    fun nameOf(type: b_2<*>): String = cache[type] ?: n_2.v(type).name.also { cache[type] = it }
}
