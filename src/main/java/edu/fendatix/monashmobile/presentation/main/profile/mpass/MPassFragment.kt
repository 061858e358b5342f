package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.j0
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.navArgs
import app.mpass.FirstErrorFlow
import app.mpass.MPassFragmentArgs
import app.mpass.TopUpMPassViewModel
import banner.ItemData
import common.subscribeInBackground
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentMPassBinding
import feedback.DialogChoice
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.SceneAction.ShowAlertAction
import presentation.base.SceneEvent.ToolbarAction
import garverix.setupToolbarMenu

class MPassFragment : BaseSceneFragment<TopUpMPassViewModel>(R.layout.fragment_m_pass) {
    private val viewModel: TopUpMPassViewModel by viewModel()

    private val binding by j0(FragmentMPassBinding::bind)

    private val paymentState: MPassFragmentArgs by navArgs()

    override fun createPresenter(): TopUpMPassViewModel {
        return viewModel
    }

    private var subscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        subscription?.dispose()
        subscription = null

        viewModel.initialized = true
    }

    override fun onResume() {
        super.onResume()

        subscription = viewModel.user.observe().subscribeInBackground().subscribe {
            binding.user = it
        }
    }

    override fun onStart() {
        super.onStart()

        // Block screenshots and screen recording while this screen is shown
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Set toolbar title
        viewModel.display(
            ToolbarAction(
                2,
                R.integer.fragment_slide_animation_duration,
                R.string.toolbar_title_m_pass
            )
        )
    }

    override fun onStop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.detail = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Secondary item informs the user that top up is currently not available.
        val secondaryItem =
            if (!viewModel.appConfig.isTopUpAvailable()) ItemData(
                DialogChoice.PositiveChoice,
                getString(R.string.top_up_not_available_title),
                getString(R.string.top_up_not_available_message)
            ) else
                null

        binding.secondaryModel = secondaryItem

        // Create coroutine to handle flow updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.whenStarted {
                val errorFlow = viewModel.continuation ?: FirstErrorFlow(
                    viewModel.taldaNorRepository.observeTopUps(),
                    warningTemplate = getString(R.string.top_up_warning_banner_template),
                    errorTemplate = getString(R.string.top_up_error_banner_template)
                )
                    .stateIn(
                        scope = viewModel.viewModelScope,
                        started = SharingStarted.WhileSubscribed(5_000),
                        initialValue = null
                    )
                    .also {
                        viewModel.continuation = it
                    }

                errorFlow
                    .collect { error ->
                        // Primary item is for transaction success and error messages
                        if (paymentState.success && !viewModel.initialized) {
                            binding.primaryModel = ItemData(
                                choice = DialogChoice.NegativeChoice,
                                heading = getString(R.string.top_up_payment_success)
                            )
                        } else if (error != null) {
                            val dismissRunnableAction =
                                TopUpDismissDialogAction(this@MPassFragment, error)
                            val navigationRunnableAction =
                                ErrorDetailsNavigation(this@MPassFragment, error)

                            // Primary item will include heading and message for either
                            // top up error or warning, negative button for dismissing
                            // that dialog, and positive button to navigate to details screen
                            val primaryItem =
                                if (error.isError)
                                    ItemData(
                                        choice = DialogChoice.DismissChoice,
                                        heading = getString(R.string.top_up_error_banner_heading),
                                        message = error.message,
                                        runnableIfPositive = navigationRunnableAction,
                                        runnableIfNegative = dismissRunnableAction
                                    )
                                else
                                    ItemData(
                                        choice = DialogChoice.NeutralChoice,
                                        heading = getString(R.string.top_up_warning_banner_heading),
                                        message = error.message,
                                        runnableIfPositive = navigationRunnableAction,
                                        runnableIfNegative = dismissRunnableAction
                                    )

                            binding.primaryModel = primaryItem
                        } else {
                            binding.primaryModel = null
                        }
                    }
            }
        }

        if (paymentState.undefinedError && !viewModel.initialized) {
            viewModel.display(
                ShowAlertAction(
                    getString(R.string.top_up_undefined_top_up_error_message),
                    getString(R.string.top_up_undefined_top_up_error_title)
                )
            )
        }

        val toolbar = binding.appbar.toolbar
        setHasOptionsMenu(true)
        setupToolbarMenu(toolbar)
    }
}
