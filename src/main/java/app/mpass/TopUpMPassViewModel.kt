/*
 * View model for the MPass screen. It shows a user summary card, routes to the top-up or
 * error-detail screens, and handles clearing a reported top-up error. Construction loads the
 * summary from the session profile into summary. An error reaches the error screen through
 * navigateToErrorDetails. Clearing goes through dismissFailedTopUp, whose alert runs
 * TopUpActionRunner on the clear button, which in turn calls showTopUpResult.
 */
package app.mpass

import scene.Action
import scene.Scene
import scene.Scene.ShowText
import analytics.internal.DisplayFormatHelper.toUserDetails as buildProfileCard
import app.display.StringOrResource
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.callback.Callback
import coroutines.BigDecimalFormatter
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation.Route
import presentation.base.DisplayAction
import presentation.base.ScreenViewModel
import presentation.common.model.ButtonAction
import profile.UserDetails
import taldanor.TaldaNorRepository
import app.user.UserSessionManager
import barcode.BarcodeFormatter

class TopUpMPassViewModel(
    val user: UserSessionManager,
    private val currencyFormatter: BigDecimalFormatter,
    private val barcodeFormatter: BarcodeFormatter,
    val appConfig: Callback,
    val taldaNorRepository: TaldaNorRepository
) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.MPass
    var initialized = false
    var continuation: StateFlow<MPassError?>? = null

    val summary: MutableStateFlow<UserDetails> = MutableStateFlow(UserDetails.EMPTY)

    /**
     * Each action supplies the NavDirections that navigateTo follows. ShowError forwards the
     * transaction id and failure flag to the error screen.
     */
    sealed class TopUpAction : Route.DestinationProvider {
        class OpenTopUp : TopUpAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_top_up_m_pass)
        }

        class ShowError(transactionId: String, isTopUpFailed: Boolean) : TopUpAction() {
            override val navigator: NavDirections =
                ActionToTopError(transactionId, isTopUpFailed)
        }
    }

    init {
        loadUserSummary()
    }

    fun showTopUpResult(action: MPassError) {
        user.setIdToken(action.transactionId)
        val actions = mutableListOf<Action>()
        // isError true adds DepositFailed and false adds DepositUnknown. Either one is sent
        // together with ClearTopUpError and empty text.
        if (action.isError) {
            actions.add(Action.QuickAction.DepositFailed)
        } else {
            actions.add(Action.QuickAction.DepositUnknown)
        }
        trackAnalytics(ShowText(viewState, Action.ItemAction.ClearTopUpError, StringOrResource.EMPTY, *actions.toTypedArray()))
    }

    fun navigateToErrorDetails(error: MPassError?) {
        // A null error does nothing, so callers can pass the latest value of a nullable error flow
        // directly.
        error ?: return
        navigateTo(TopUpAction.ShowError(error.transactionId, error.isError))
    }

    /** Asks before clearing a failed or pending top-up from the card. */
    fun dismissFailedTopUp(error: MPassError, title: String, message: String, clearLabel: String, cancelLabel: String) {
        display(
            DisplayAction.ShowAlertAction(
                message = message,
                title = title,
                positiveAction = ButtonAction(clearLabel, TopUpActionRunner(this, error)),
                negativeAction = ButtonAction(cancelLabel, null)
            )
        )
    }

    fun loadUserSummary() {
        // Without a profile, summary keeps its current value, which is UserDetails.EMPTY until a
        // profile has been loaded.
        user.profile?.let {
            val summary = buildProfileCard(
                profile = it,
                currencyFormatter = currencyFormatter,
                barcodeFormatter = barcodeFormatter
            )
            this.summary.value = summary
        }
    }
}
