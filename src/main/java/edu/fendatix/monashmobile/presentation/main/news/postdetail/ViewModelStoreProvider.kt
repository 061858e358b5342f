/*
 * Wraps a component as a Koin ViewModelOwner that pairs its view model store with its saved-state
 * registry.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any {
        // This is a hard cast, so a component that is not a ViewModelStoreOwner throws
        // ClassCastException, while a missing SavedStateRegistryOwner only gives null.
        val storeOwner = callbacks as ViewModelStoreOwner
        val registryOwner = callbacks as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, registryOwner)
    }
}
