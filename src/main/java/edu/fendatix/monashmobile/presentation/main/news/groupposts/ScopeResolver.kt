/*
 * On each invocation, looks up the EventTracker from the Koin container reached through the given
 * component, with no qualifier and no parameters.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import scene.EventTracker

class ScopeResolver(callbacks: ComponentCallbacks) : Function0<Any> {

    private val callbacks: ComponentCallbacks
    override fun invoke(): Any {
        return callbacks.getKoin().get(EventTracker::class, null, null)
    }

    /**
     * The field has no initializer, so it is assigned here from the constructor argument.
     */
    init {
        this.callbacks = callbacks
    }
}
