/*
 * Holds the state of an account-details screen as two MutableStateFlows: a loading flag and the
 * current pronoun label. The label is seeded from the session's profile at construction, and
 * onAccountDetails replaces it whenever a new profile is delivered. Loading is raised elsewhere
 * before logout starts and is cleared here if logout fails. A nested route type gives the
 * navigation directions to the pronoun-selection destination.
 */
package accountdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.callback.Callback
import app.navigation.Route
import app.user.UserProfile
import app.user.UserSessionManager
import app.viewmodel.ViewModelLogout
import edu.fendatix.monashmobile.R
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState

class AccountDetailsViewModel(
    public val user: UserSessionManager,
    private val appConfig: Callback
) : ScreenViewModel(),
    ViewModelLogout {
    public final val loading: MutableStateFlow<Boolean>
    public final val pronounLabel: MutableStateFlow<String?>

    override val viewState: ScreenState.AccountDetails
        get() = uiState

    var disposable: Disposable? = null
    final val uiState: ScreenState.AccountDetails = ScreenState.AccountDetails

    init {
        loading = MutableStateFlow(false)
        // This is null when there is no profile or the profile has no pronouns, so pronounLabel
        // can start out null.
        val label = user.profile?.pronouns?.label

        pronounLabel = MutableStateFlow(label)
    }

    /**
     * SignOutAction sets loading to true before it calls logout, so this runs after the parent's
     * error handling to turn the flag back off.
     */
    override fun onLogoutError(error: Throwable) {
        super.onLogoutError(error)
        loading.value = false
    }

    fun onAccountDetails(profile: UserProfile) {
        pronounLabel.value = profile.pronouns?.label
    }

    /**
     * The private constructor means only nested classes can extend this route type.
     */
    abstract class PronounsNavigation private constructor() :
        Route.DestinationProvider {

        public class ToSelectPronounAction : PronounsNavigation() {
            override val navigator: NavDirections = ActionOnlyNavDirections(R.id.action_to_select_pronoun)
        }

       }
}
