/*
 * Builds a Koin ViewModelOwner from a component. The component must be a ViewModelStoreOwner, and
 * its saved-state registry is used only when it also implements SavedStateRegistryOwner.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val storeOwner = callbacks as ViewModelStoreOwner
        val stateRegistry = callbacks as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, stateRegistry)
    }
}
