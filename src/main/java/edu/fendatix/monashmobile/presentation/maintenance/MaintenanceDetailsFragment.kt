/*
 * Shows maintenance details in a dialog fragment. The view model comes from Koin and the layout is
 * bound through data binding. Once the view exists, the fragment sets up the included toolbar and
 * hands the config from the navigation arguments to the binding.
 */
package edu.fendatix.monashmobile.presentation.maintenance

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import presentation.base.BaseSceneDialogFragment
import presentation.base.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import app.binding.FlexibleMaintenanceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.MaintenanceDetailsArgs
import screen.MaintenanceDetailsViewModel
import garverix.setupToolbar

class MaintenanceDetailsFragment : BaseSceneDialogFragment<MaintenanceDetailsViewModel>(R.layout.fragment_maintenance_details) {

    private val viewModelLazy: MaintenanceDetailsViewModel by viewModel()
    /**
     * The !! requires the layout to be a data-binding layout; otherwise bind returns null and this
     * throws NullPointerException.
     */
    private val binding: FlexibleMaintenanceBinding by viewBinding { view -> DataBindingUtil.bind<FlexibleMaintenanceBinding>(view)!! }
    /**
     * The arguments are parsed from the fragment's arguments on first access, not at construction.
     */
    private val argumentsLazy by navArgs<MaintenanceDetailsArgs>()

    override fun createPresenter(): MaintenanceDetailsViewModel = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: MaterialToolbar = binding.includedLayout.toolbar
        toolbar.setupToolbar()

        // The config is assigned as a binding variable, so the layout's expressions take their
        // values from it.
        binding.setConfig(argumentsLazy.config)
    }

}
