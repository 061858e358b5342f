/*
 * A read-only property delegate that creates a fragment's view binding from its view on first read
 * and caches it in binding. At construction it registers a lifecycle observer on the fragment's
 * lifecycle and hands that observer this delegate.
 */
package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import edu.fendatix.monashmobile.presentation.common.FragmentViewBindingDelegateClosure
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view on first use and releases the binding when the view is destroyed. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
    val onUnbind: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T> {
    var binding: T? = null

    init {
        @Suppress("UNCHECKED_CAST")
        fragment.lifecycle.addObserver(FragmentViewBindingDelegateClosure(this as FragmentViewBindingDelegate<ViewBinding>))
    }

    /**
     * requireView throws when the fragment has no view, so reading the property before
     * onCreateView returns fails.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
