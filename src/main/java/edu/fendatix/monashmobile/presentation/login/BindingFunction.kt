package edu.fendatix.monashmobile.presentation.login

import android.view.View
import edu.fendatix.monashmobile.presentation.databinding.FragmentLoginBinding

internal object BindingFunction : (View) -> FragmentLoginBinding {
    override fun invoke(view: View): FragmentLoginBinding {
        return FragmentLoginBinding.bind(view)
    }
}
