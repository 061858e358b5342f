package presentation.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import delegate.FragmentViewBindingDelegate

/** `val binding by viewBinding(XBinding::bind)`: the fragment's view binding, released with its view. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/** [viewBinding] with the fragment named first, as some screens call it. */
fun <T : ViewBinding> Fragment.viewBinding(fragment: Fragment, viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(fragment, viewBindingFactory)
