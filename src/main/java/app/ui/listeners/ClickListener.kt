/*
 * Dispatches a click to one of twelve branches picked by kind, casting target to the screen or
 * holder that branch needs. The branches clear a search box, fade, confirm sign-out, open terms
 * links, refresh or navigate news, start a payment drop-in, show a maintenance event, grant
 * navigation permission, or, for any kind above 10, close the zoom screen. Whoever creates the
 * listener must pair kind and target correctly, since a mismatch fails the cast at click time.
 */
package app.ui.listeners

import accountdetails.SignOutAction
import android.view.View
import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.GooglePayRequest
import com.braintreepayments.api.PayPalVaultRequest
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import presentation.common.model.ButtonAction
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.accountdetails.AccountDetailsFragment
import presentation.base.BaseActivity
import edu.fendatix.monashmobile.presentation.common.CommonLocalNavigationAction
import presentation.base.DisplayAction
import edu.fendatix.monashmobile.presentation.login.LoginFragment
import edu.fendatix.monashmobile.presentation.main.news.NewsFragment
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import edu.fendatix.monashmobile.presentation.main.profile.mpass.TopUpMPassFragment
import edu.fendatix.monashmobile.presentation.maintenance.MaintenanceActivity
import edu.fendatix.monashmobile.presentation.onboarding.NavigationPermissionFragment
import edu.fendatix.monashmobile.presentation.terms.TermsFragment
import edu.fendatix.monashmobile.presentation.zoomimage.ZoomImageActivity
import kotlinx.coroutines.launch
import logging.AppLogger
import app.news.NewsAdapter
import garverix.label

/**
 * Click listener that runs one of several handlers on [target], chosen by [kind].
 */
class ClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { val s = target as SearchInputFragment
                // Does nothing when searchInput is null; otherwise it empties the text before
                // notifying the fragment, so onSearchCleared runs with the field already blank.
                s.searchInput?.let {
                    it.text?.clear()
                    s.onSearchCleared()
                } }
            1 -> { (target as FadeFragment).onFadeClick() }
            2 -> { val f = target as AccountDetailsFragment
                val presenter = f.presenter
                // v!! throws NullPointerException when onClick receives a null view; kinds 3, 5, 6
                // and 10 have the same requirement.
                val label = v!!.label
                // Requires the fragment to be attached to a BaseActivity; a null or different
                // activity fails the cast.
                val eventDispatcher = (f.activity as BaseActivity<*>).externalCallback
                AppLogger.debug("OKTAAUTH: signOut...")
                val cancel = ButtonAction(R.string.button_label_cancel, null)
                val act = SignOutAction(presenter, eventDispatcher, label)
                // The click only shows a confirmation alert: SignOutAction is attached to the
                // positive button, and cancel carries a null action.
                presenter.display(
                    DisplayAction.ShowAlertAction(
                        messageId = R.string.logout_confirmation_message,
                        positiveAction = ButtonAction(R.string.logout_label, act),
                        negativeAction = cancel
                    )
                ) }
            3 -> { val l = target as LoginFragment
                AppLogger.debug("onClick...view privacy statement")
                l.presenter.termsViewModel.openSecondaryLink(v!!.label) }
            4 -> { val n = target as NewsFragment
                n.createPresenter().refreshPostsLists() }
            5 -> { val h = target as NewsAdapter.NewsHolder.DiscoverMoreHolder
                h.onDiscoverMoreClick(NewsViewModel.BottomNavigationAction.DiscoverMoreChannelsScreen, v!!.label, emptyArray()) }
            6 -> { val h = target as NewsAdapter.NewsHolder.EmptyChannelHolder
                h.onBackClick(CommonLocalNavigationAction.Back(v!!.label), v.label, emptyArray()) }
            7 -> { val f = target as TopUpMPassFragment
                // Only a click that finds requested false goes further, and it sets the flag
                // first, so later clicks do nothing while it stays true.
                if (!f.requested) {
                    f.requested = true
                    f.braintreeClient?.let {
                        val dropInRequest = DropInRequest()
                        dropInRequest.googlePayRequest = GooglePayRequest().apply {
                            // No price is fixed here: the total status is not currently known and
                            // the currency is AUD. A PayPal vault request is added beside Google
                            // Pay.
                            transactionInfo = TransactionInfo.newBuilder()
                                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN)
                                .setCurrencyCode("AUD")
                                .build()
                        }
                        dropInRequest.payPalRequest = PayPalVaultRequest()
                        it.launchDropIn(dropInRequest)
                    }
                } }
            8 -> { val m = target as MaintenanceActivity
                m.presenter.events.displayEvent(m.config()) }
            9 -> { val f = target as NavigationPermissionFragment
                // grantNavigationPermission runs in the view model's scope, so it is cancelled
                // when the view model is cleared, not when the fragment view goes.
                f.viewModel.value.let { vm ->
                vm.viewModelScope.launch { vm.grantNavigationPermission() }
            } }
            10 -> { val t = target as TermsFragment
                val presenter = t.presenter
                val label = v!!.label
                presenter.openPrimaryLink(label) }
            else -> { (target as ZoomImageActivity).onBackPressed() }
        }
    }
}
