package app.classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Caches the Java class name of each Kotlin class.
 */
@PublishedApi
internal object ClassNameCache {
    private val cache = ConcurrentHashMap<KClass<*>, String>()
    /**
     * Two threads may both miss and compute the name at once. Both store the same string, so the
     * result is unchanged.
     */
    fun nameOf(type: KClass<*>): String = cache[type] ?: type.java.name.also { cache[type] = it }
}
