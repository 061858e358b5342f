/*
 * Ties a binding delegate to the fragment's lifecycle. While the fragment lives, each new view
 * lifecycle owner gets an observer that releases the binding when that view is destroyed.
 */
package edu.fendatix.monashmobile.presentation.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import delegate.FragmentViewBindingDelegate

/**
 * Observes the fragment's view lifecycle owner while the fragment itself is alive.
 */
internal class FragmentViewBindingDelegateClosure(
    private val delegate: FragmentViewBindingDelegate<ViewBinding>
) : DefaultLifecycleObserver {
    /**
     * A null owner means no view exists yet, so nothing is attached.
     */
    private val observer = Observer<LifecycleOwner?> { viewOwner ->
        viewOwner?.lifecycle?.addObserver(FragmentViewBindingDelegateViewLifecycleOwnerLiveDataObserverClosure1x1x1(delegate))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // observeForever has no owner to remove it automatically, so only the removal in onDestroy
        // stops it.
        delegate.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
