/*
 * Shows account details by wiring a view-binding layout to a Koin-injected view model. While the
 * fragment is resumed, it holds a background subscription to the user's profile stream and hands
 * each emission to the view model. It drops that subscription on pause. At start it sets the
 * toolbar action. Once the view exists, it binds the card state, sets the click handlers and
 * collects the loading flow while started.
 */
package edu.fendatix.monashmobile.presentation.accountdetails

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import app.binding.CardActionBinding
import analytics.internal.DisplayFormatHelper
import app.ui.listeners.ClickListener
import garverix.setupToolbar as setUp
import kotlinx.coroutines.launch
import loading.setLoading
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.viewBinding
import accountdetails.AccountDetailsViewModel

class AccountDetailsFragment :
    BaseSceneFragment<AccountDetailsViewModel>(R.layout.fragment_account_details) {
    val viewModel: AccountDetailsViewModel by viewModel()
    val presenter get() = viewModel
    val binding by viewBinding(CardActionBinding::bind)

    override fun createPresenter() = viewModel

    override fun onPause() {
        super.onPause()
        // Clearing the field after disposing leaves no stale handle between pause and the next
        // resume, which assigns a fresh subscription.
        viewModel.disposable?.dispose()
        viewModel.disposable = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.disposable = DisplayFormatHelper.subscribeInBackground(viewModel.user.observeProfile())
            .subscribe { viewModel.onAccountDetails(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.display(ToolbarAction.SetToolbarAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setCardState(viewModel)
        // Setting the lifecycle owner lets bound observable data refresh with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.card.setOnClickListener {
            viewModel.navigateTo(AccountDetailsViewModel.PronounsNavigation.ToSelectPronounAction())
        }
        binding.actionButton.setOnClickListener(ClickListener(this, 2))
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends collection while the view is below STARTED, so loading updates
            // aren't applied to a stopped screen.
            viewLifecycleOwner.lifecycle.whenStarted {
                viewModel.loading.collect {
                    childFragmentManager.setLoading(it)
                    // Keep the screen from rotating while loading
                    requireActivity().requestedOrientation = if (it) {
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }
        }
        // The cast throws if the header's toolbar isn't a MaterialToolbar.
        val toolbar = binding.header.toolbar as MaterialToolbar
        toolbar.setUp()
        toolbar.title = getString(R.string.account_details_toolbar_title)
    }
}
