package edu.fendatix.monashmobile.presentation.accountdetails

import presentation.base.viewBinding
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentAccountDetailsBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import loading.setLoading
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import rx.applySchedulers
import ui.setUp
import accountdetails.AccountDetailsViewModel

class AccountDetailsFragment :
    BaseSceneFragment<AccountDetailsViewModel>(R.layout.fragment_account_details) {
    override val viewModel: AccountDetailsViewModel by viewModel()
    val binding by viewBinding(FragmentAccountDetailsBinding::bind)
    override fun onPause() {
        super.onPause()
        viewModel.disposable?.dispose()
        viewModel.disposable = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.disposable = viewModel.repository.observeAccount()
            .applySchedulers()
            .subscribe { viewModel.onAccountDetails(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.display(ToolbarAction.SetToolbarAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardState = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.card.setOnClickListener {
            viewModel.card.value?.let { (_, url) ->
                openWebBrowser(Uri.parse(url))
            }
        }
        binding.actionButton.setOnClickListener {
            viewModel.card.value?.let { _ ->
                eventManager.notify(MainEvents.RefreshCardScanner::class.java)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.whenStarted {
                viewModel.isLoading.collect {
                    childFragmentManager.setLoading(it)
                    // Keep the screen from rotating while loading
                    requireActivity().requestedOrientation = if (it) {
                        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }
        }
        val toolbar = binding.header.toolbar as MaterialToolbar
        toolbar.setUp()
        toolbar.title = getString(R.string.account_details_toolbar_title)
    }
}
