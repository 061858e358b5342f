package edu.fendatix.monashmobile.presentation.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import b2.a_2
import com.braintreepayments.api.d_2
import delegate.FragmentViewBindingDelegate

/**
 * Observes the fragment's view lifecycle owner while the fragment itself is alive.
 */
internal class FragmentViewBindingDelegateClosure(
    private val delegate: FragmentViewBindingDelegate<a_2>
) : DefaultLifecycleObserver {
    private val observer = d_2(delegate, 3)

    override fun onCreate(owner: LifecycleOwner) {
        delegate.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
