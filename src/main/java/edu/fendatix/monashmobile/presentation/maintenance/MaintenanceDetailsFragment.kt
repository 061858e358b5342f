package edu.fendatix.monashmobile.presentation.maintenance

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import presentation.base.BaseSceneDialogFragment
import presentation.base.ScreenViewModel
import presentation.base.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentMaintenanceDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.MaintenanceDetailsArgs
import screen.MaintenanceDetailsViewModel
import garverix.setupToolbar

class MaintenanceDetailsFragment : BaseSceneDialogFragment(R.layout.fragment_maintenance_details) {

    private val viewModelLazy: MaintenanceDetailsViewModel by viewModel()
    private val binding: FragmentMaintenanceDetailsBinding by viewBinding(FragmentMaintenanceDetailsBinding::bind)
    private val argumentsLazy by navArgs<MaintenanceDetailsArgs>()

    override fun createPresenter(): ScreenViewModel = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: MaterialToolbar = binding.appbar.toolbar
        setupToolbar(toolbar)

        binding.setConfig(argumentsLazy.config)
    }

}
