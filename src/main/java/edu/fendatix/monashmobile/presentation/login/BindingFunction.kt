/*
 * Binds an already-inflated view to its generated DashboardBinding; this object serves as the
 * fragment's binding factory.
 */
package edu.fendatix.monashmobile.presentation.login

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.DashboardBinding

internal object BindingFunction : (View) -> DashboardBinding {
    override fun invoke(view: View): DashboardBinding {
        return DataBindingUtil.bind<DashboardBinding>(view)!!
    }
}
