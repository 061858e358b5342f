/*
 * Shows the pass screen with its top-up banners. The layout is bound to the view model. A
 * secondary banner appears when the top-up flag in the app config is off. While the view is
 * started, a shared flow built from the repository's transactions picks the primary banner. That
 * flow is kept in the view model's continuation, so a recreated view reuses it instead of building
 * a new one. The view model's initialized flag, set in onPause, stops the payment-success banner
 * and the undefined-error alert from showing again after the screen has once been paused. Between
 * onResume and onPause, profile changes reload the user summary.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.navArgs
import app.mpass.FirstErrorFlow
import app.mpass.MPassFragmentArgs
import app.mpass.TopUpMPassViewModel
import analytics.internal.DisplayFormatHelper
import app.binding.PaymentBinding
import banner.ItemData
import edu.fendatix.monashmobile.R
import feedback.DialogChoice
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.DisplayAction.ShowAlertAction
import presentation.base.ToolbarAction
import presentation.base.viewBinding

class MPassFragment : BaseSceneFragment<TopUpMPassViewModel>(R.layout.fragment_m_pass) {
    /**
     * Koin supplies the view model, and createPresenter hands the same instance to the base class.
     */
    private val viewModel: TopUpMPassViewModel by viewModel()

    private val binding by viewBinding(PaymentBinding::bind)

    /**
     * Only success and undefinedError are read, and each applies only while viewModel.initialized
     * is false.
     */
    private val paymentState: MPassFragmentArgs by navArgs()

    override fun createPresenter(): TopUpMPassViewModel {
        return viewModel
    }

    /**
     * Non-null only between onResume and onPause.
     */
    private var subscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Disposing stops the summary reloads while paused. Clearing the field lets the next
        // onResume start a fresh subscription.
        subscription?.dispose()
        subscription = null

        // After the first pause the payment result counts as handled, so later views and emissions
        // skip the success banner and the undefined-error alert even though the args still carry
        // them.
        viewModel.initialized = true
    }

    override fun onResume() {
        super.onResume()

        // Every profile emission calls loadUserSummary, so the summary follows profile changes for
        // as long as the screen is resumed.
        subscription = DisplayFormatHelper.subscribeInBackground(viewModel.user.observeProfile()).subscribe {
            viewModel.loadUserSummary()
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
            ToolbarAction.SetToolbarAction(
                2,
                R.integer.fragment_slide_animation_duration,
                R.string.toolbar_title_m_pass
            )
        )
    }

    override fun onStop() {
        // Clearing the flag undoes the setFlags call in onStart, so other screens in the activity
        // are not kept secure.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setDetail(viewModel)
        // Gives the bound layout the view's lifecycle, so its observable values stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Secondary item informs the user that top up is currently not available.
        val secondaryItem =
            if (!viewModel.appConfig.isTaldaNorEnabled) ItemData(
                DialogChoice.PositiveChoice,
                getString(R.string.top_up_not_available_title),
                getString(R.string.top_up_not_available_message)
            ) else
                null

        // Null is passed when the flag is enabled.
        binding.setSecondaryModel(secondaryItem)

        // Create coroutine to handle flow updates.
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted pauses the block while the view is below STARTED. The view's
            // lifecycleScope cancels it when the view is destroyed.
            viewLifecycleOwner.lifecycle.whenStarted {
                // The state flow lives in viewModelScope and so outlives the view.
                // WhileSubscribed(5_000) keeps getTransactions running for 5 seconds after the
                // last collector leaves, so a rotation that resubscribes within that time does not
                // restart it. initialValue null means the first value collected is null.
                val errorFlow = viewModel.continuation ?: FirstErrorFlow(
                    viewModel.taldaNorRepository.getTransactions(),
                    warningTemplate = getString(R.string.top_up_warning_banner_template),
                    errorTemplate = getString(R.string.top_up_error_banner_template)
                )
                    .stateIn(
                        scope = viewModel.viewModelScope,
                        started = SharingStarted.WhileSubscribed(5_000),
                        initialValue = null
                    )
                    .also {
                        // Stored so the next view creation takes the reuse branch above.
                        viewModel.continuation = it
                    }

                errorFlow
                    .collect { error ->
                        // Primary item is for transaction success and error messages
                        if (paymentState.success && !viewModel.initialized) {
                            // This branch is checked first, so while the payment result is
                            // unhandled it replaces any error or warning.
                            binding.setPrimaryModel(ItemData(
                                choice = DialogChoice.NegativeChoice,
                                heading = getString(R.string.top_up_payment_success)
                            ))
                        } else if (error != null) {
                            // The negative button gets the dismiss action and the positive button
                            // gets the navigation action, both built from the same error.
                            val dismissRunnableAction =
                                TopUpDismissDialogAction(this@MPassFragment, error)
                            val navigationRunnableAction =
                                ErrorDetailsNavigation(this@MPassFragment, error)

                            // Primary item will include heading and message for either
                            // top up error or warning, negative button for dismissing
                            // that dialog, and positive button to navigate to details screen
                            val primaryItem =
                                if (error.isError)
                                    // When isError is true the banner uses DismissChoice with the
                                    // error heading. Otherwise it is a NeutralChoice warning. Both
                                    // use error.message.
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

                            binding.setPrimaryModel(primaryItem)
                        } else {
                            // Reached for the initial null from stateIn and whenever no error is
                            // present, which clears the banner.
                            binding.setPrimaryModel(null)
                        }
                    }
            }
        }

        // Checked once per view creation, right away, outside the flow collection.
        if (paymentState.undefinedError && !viewModel.initialized) {
            viewModel.display(
                ShowAlertAction(
                    getString(R.string.top_up_undefined_top_up_error_message),
                    getString(R.string.top_up_undefined_top_up_error_title)
                )
            )
        }

        val toolbar = binding.header.toolbar
        // The toolbar comes from the binding's included header.
        setupToolbar(toolbar)
    }
}
