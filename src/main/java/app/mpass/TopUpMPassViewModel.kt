package app.mpass

import scene.Action
import analytics.AnalyticsEvent.Scene
import analytics.AnalyticsEvent.ShowText
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.callback.Callback
import coroutines.BigDecimalFormatter
import edu.fendatix.monashmobile.R
import formatting.buildProfileCard
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.Route
import presentation.base.ScreenViewModel
import profile.ProfileCard
import repository.TaldaNorRepository
import app.user.UserSessionManager
import tracking.EventAnnotation
import util.BarcodeFormatter
import yi.e0_2

class TopUpMPassViewModel(
    private val user: UserSessionManager,
    private val currencyFormatter: BigDecimalFormatter,
    private val barcodeFormatter: BarcodeFormatter,
    private val appConfig: Callback,
    private val taldaNorRepository: TaldaNorRepository
) : ScreenViewModel() {

    override val viewState: Scene = Scene.PermissionScreen
    private var initialized = false
    private var continuation: e0_2? = null

    val summary: MutableStateFlow<ProfileCard> = MutableStateFlow(ProfileCard.EMPTY)

    sealed class TopUpAction : Route.DestinationProvider {
        class OpenTopUp : TopUpAction() {
            override val action: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_top_up_m_pass)
        }

        class ShowError(transactionId: String, isTopUpFailed: Boolean) : TopUpAction() {
            override val action: NavDirections =
                ActionToTopError(transactionId, isTopUpFailed)
        }
    }

    init {
        loadUserSummary()
    }

    fun showTopUpResult(action: MPassError) {
        user.setIdToken(action.transactionId)
        val actions = mutableListOf<Action>()
        if (action.isError) {
            actions.add(Action.TopUpStatus.LockedScreen)
        } else {
            actions.add(Action.TopUpStatus.FormScreen)
        }
        trackAnalytics(ShowText(Scene.PermissionScreen, Action.StringOrResource.EMPTY, EventAnnotation.NEW, *actions.toTypedArray()))
    }

    fun loadUserSummary() {
        user.profile?.let {
            val summary = buildProfileCard(
                userSession = it,
                currencyFormatter = currencyFormatter,
                barcodeFormatter = barcodeFormatter
            )
            this.summary.value = summary
        }
    }
}
