/*
 * Releases the delegate's binding when a view lifecycle ends, passing it to onUnbind first.
 */
package edu.fendatix.monashmobile.presentation.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import delegate.FragmentViewBindingDelegate

/**
 * Releases the binding when the fragment's view is destroyed.
 */
internal class FragmentViewBindingDelegateViewLifecycleOwnerLiveDataObserverClosure1x1x1(
    private val delegate: FragmentViewBindingDelegate<ViewBinding>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // requireNotNull throws if the binding is already null, so this must run before the clear
        // below.
        delegate.onUnbind?.invoke(requireNotNull(delegate.binding))
        delegate.binding = null
    }
}
