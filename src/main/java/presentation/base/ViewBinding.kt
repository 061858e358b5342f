package presentation.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import delegate.FragmentViewBindingDelegate

/** `val binding by viewBinding(XBinding::bind)`: the fragment's view binding, released with its view. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
