/*
 * Dialog for the details of a failed top-up transaction. The isTopUpFailed argument is passed into
 * the view model when Koin creates it. The transaction id is set on the view model after the view
 * is created. Message actions become a snackbar on the root layout, and every other action goes to
 * the base class.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.mpass.TopUpErrorFragmentArgs
import app.mpass.TopUpErrorViewModel
import app.navigation.DisplayAction
import app.binding.BaseTransactionDetailBinding
import app.ui.widget.CustomSnackbar
import edu.fendatix.monashmobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import presentation.base.BaseSceneDialogFragment
import presentation.base.DisplayAction.ShowMessageAction
import presentation.base.viewBinding
import garverix.setupToolbar

class TopUpErrorFragment : BaseSceneDialogFragment<TopUpErrorViewModel>(R.layout.fragment_top_up_error) {
    private val args: TopUpErrorFragmentArgs by navArgs()

    private val viewModel: TopUpErrorViewModel by viewModel {
        // The args are read only when the view model is first accessed, and the flag is passed to
        // its Koin definition.
        parametersOf(args.isTopUpFailed)
    }

    private val binding by viewBinding(BaseTransactionDetailBinding::bind)

    override fun createPresenter(): TopUpErrorViewModel {
        return viewModel
    }

    override fun handleAction(action: DisplayAction) {
        when (action) {
            is ShowMessageAction ->
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    // On SDK levels above S this branch still matches ShowMessageAction but shows
                    // nothing and does not forward it to super.
                    CustomSnackbar.make(binding.rootLayout, action.messageDetails).show()
                }
            else -> super.handleAction(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the view model is given to the binding.
        viewModel.transactionId = args.transactionId

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbarInclude.toolbar.apply {
            setupToolbar()

            // Set after setupToolbar, so any title it applied is replaced with an empty one.
            title = ""
        }
    }
}
