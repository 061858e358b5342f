package edu.fendatix.monashmobile.presentation.login

import android.view.View
import app.binding.DashboardBinding

internal object BindingFunction : (View) -> DashboardBinding {
    override fun invoke(view: View): DashboardBinding {
        return DashboardBinding.bind(view)
    }
}
