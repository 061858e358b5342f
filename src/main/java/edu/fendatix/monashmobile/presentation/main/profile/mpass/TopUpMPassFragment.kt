/*
 * Runs the mPass top-up screen. onCreate sets the currency symbol and creates a DropInClient that
 * fetches its client token on demand through TokenFetchCoroutine. PaymentMethodListener passes
 * either the chosen payment method or the error to the view model. onViewCreated hands the view
 * model to the data-bound layout parts, then starts three collectors that run only while the view
 * is at least STARTED.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TaldaNorBinding
import app.mpass.TokenFetchCoroutine
import app.mpass.TransactionBlockingOverlayFragment
import app.mpass.TopUpMPassViewModel2
import app.ui.listeners.ClickListener
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInResult
import edu.fendatix.monashmobile.R
import java.util.Currency
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.viewBinding

/**
 * mPass top-up (mPass -> action_to_top_up_m_pass): the amount, the payment method from Braintree Drop-in, the
 * payment, then the deposit's status until it settles.
 */
class TopUpMPassFragment : BaseSceneFragment<TopUpMPassViewModel2>(R.layout.fragment_m_pass_top_up) {
    /**
     * Supplied by Koin and scoped to this fragment.
     */
    private val viewModel: TopUpMPassViewModel2 by viewModel()
    /**
     * The !! throws when DataBindingUtil.bind returns null for the root view.
     */
    val binding by viewBinding { DataBindingUtil.bind<TaldaNorBinding>(it)!! }

    /** Set while Drop-in is open, so a second tap does not launch it again. */
    var requested = false
    /**
     * Built in onCreate, before the fragment starts, and kept for the fragment's whole life.
     */
    var braintreeClient: DropInClient? = null

    override fun createPresenter(): TopUpMPassViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Currency.getSymbol uses the default locale, so AUD may display as "$" in an Australian
        // locale and as "A$" in a US one.
        viewModel.defaultCurrencySymbol = Currency.getInstance(CURRENCY).symbol
        // Drop-in asks for its client token (users-getBraintreeToken) when it opens.
        braintreeClient = DropInClient(this, ClientTokenProvider { callback ->
            lifecycleScope.launch { TokenFetchCoroutine(viewModel, callback).invoke() }
        }).apply { setListener(PaymentMethodListener(this@TopUpMPassFragment)) }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the toolbar title comes back when the user returns to this
        // screen.
        viewModel.display(ToolbarAction.SetToolbarAction(2, R.integer.fragment_slide_animation_duration, R.string.toolbar_title_top_up))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first so that the LiveData expressions in the layout observe the view's lifecycle;
        // without an owner they would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPaymentInfo(viewModel)
        // The screen and both included parts get the same loading source, so all three show the
        // same loading state.
        binding.setLoading(viewModel.tokenFetchResultShim)
        binding.topUpPaymentInfo.setFormModel(viewModel)
        binding.topUpPaymentInfo.setLoading(viewModel.tokenFetchResultShim)
        binding.topUpPayButton.setViewModel(viewModel)
        binding.topUpPayButton.setLoading(viewModel.tokenFetchResultShim)
        // The watcher is added only when the input layout actually holds an edit text.
        binding.topUpPaymentInfo.inputLayout.editText?.let { it.addTextChangedListener(CursorToEndWatcher(it)) }
        binding.topUpPaymentInfo.actionContainer.setOnClickListener(ClickListener(this, 7))
        setupToolbar(binding.appBarLayout.toolbar)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block on STOP and runs it again on START, so each
            // collector subscribes anew when the user comes back. The first two run in child
            // coroutines alongside the third, which runs in the block itself.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { TopUpFlowCollector(this@TopUpMPassFragment).invoke(this) }
                launch { PaymentErrorCollector(this@TopUpMPassFragment).invoke(this) }
                TransactionStatusCollector(this@TopUpMPassFragment).invoke(this)
            }
        }
    }

    /** Drop-in's answer: the chosen payment method, or why there is none. */
    private class PaymentMethodListener(private val fragment: TopUpMPassFragment) : DropInListener {
        override fun onDropInSuccess(dropInResult: DropInResult) {
            // Cleared before the result is passed on, so a later tap can open Drop-in again.
            fragment.requested = false
            // Without device data the method returns early, and the result never reaches the view
            // model.
            fragment.viewModel.onNonceReceived(dropInResult, dropInResult.deviceData ?: return)
        }

        override fun onDropInFailure(error: Exception) {
            fragment.requested = false
            // The error arrives together with the localized message and title for it.
            fragment.viewModel.onPaymentMethodError(
                error,
                fragment.getString(R.string.top_up_payment_method_error_message),
                fragment.getString(R.string.top_up_payment_method_error_title)
            )
        }
    }

    companion object {
        private const val CURRENCY = "AUD"
        /**
         * dismissOverlay finds the overlay by this tag.
         */
        private const val OVERLAY_TAG = "TransactionBlockingOverlayFragment_Tag"

        /**
         * The safe cast makes this do nothing when no overlay is present. dismissAllowingStateLoss
         * still works after the fragment's state has been saved.
         */
        fun dismissOverlay(fragment: TopUpMPassFragment) {
            (fragment.childFragmentManager.findFragmentByTag(OVERLAY_TAG) as? TransactionBlockingOverlayFragment)
                ?.dismissAllowingStateLoss()
        }
    }
}
