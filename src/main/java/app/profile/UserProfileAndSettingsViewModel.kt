/*
 * Backs the profile and settings screen. It turns the session's user profile into a UserDetails
 * value and publishes it through a state flow for the screen to observe. The nested ProfileAction
 * types map each navigable entry on the screen to the NavDirections that reaches it. The state
 * starts as UserDetails.EMPTY and changes only when setUserDetails runs, either from init or from
 * a later call.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.config.AppConfigProvider
import app.navigation.Route
import app.user.StudentProfile
import app.user.UserProfile
import app.user.UserSessionManager
import analytics.internal.DisplayFormatHelper
import profile.UserDetails
import profile.toStringOrResource
import profile.toSubtitle
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import presentation.base.ScreenViewModel
import scene.Scene

class UserProfileAndSettingsViewModel(
    val user: UserSessionManager,
    val appVersion: AppConfigProvider
) : ScreenViewModel() {
    override val viewState: Scene.ScreenState = Scene.ScreenState.ProfileAndSettings

    /**
     * The mutable flow stays private so that only setUserDetails can change it; observers get the
     * read-only view below.
     */
    private val _state = MutableStateFlow(UserDetails.EMPTY)
    @JvmField
    val state: StateFlow<UserDetails> = _state

    init {
        // With no profile in the session, nothing is launched and the state stays EMPTY until a
        // caller supplies one.
        user.profile?.let { setUserDetails(it) }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared. Each call
     * emits a complete replacement value rather than patching the old one.
     */
    fun setUserDetails(profile: UserProfile) {
        viewModelScope.launch {
            // A non-null display name wins. Otherwise first and last names are joined with one
            // space, the same string as fullName below.
            val userName =
                profile.displayName ?: StringBuilder().append(profile.firstName).append(" ")
                    .append(profile.lastName).toString()
            val fullName =
                StringBuilder().append(profile.firstName).append(" ").append(profile.lastName)
                    .toString()
            val email = profile.email
            // Only set for student profiles; any other profile type yields null.
            val studentUserName = (profile as? StudentProfile)?.primaryDegree
            val userStatus = profile.toStringOrResource()
            val userSubtitle = profile.toSubtitle()
            val userId = profile.authcate
            // An empty authcate is shown as the literal text "empty" rather than a blank string.
            val authId = if (userId.isEmpty()) "empty" else userId
            val userImageFromFile = DisplayFormatHelper.decodePhoto(profile)
            val avatarUrl = profile.avatar?.url
            val pronounsObj = profile.pronouns
            // The exact value "Prefer not to say" hides the pronouns (null). Any other value shows
            // its label.
            val pronouns =
                if (pronounsObj?.value == "Prefer not to say") null else pronounsObj?.label
            // Arguments are positional, so their order must match the UserDetails constructor. The
            // three null slots are never filled by this view model.
            _state.emit(
                UserDetails(
                    userName,
                    fullName,
                    email,
                    null,
                    null,
                    studentUserName,
                    userStatus,
                    userSubtitle,
                    authId,
                    userImageFromFile,
                    avatarUrl,
                    null,
                    pronouns
                )
            )
        }
    }


    /**
     * Each subclass supplies the NavDirections for one entry. Entries without arguments use
     * ActionOnlyNavDirections; the others use the argument-carrying direction classes with their
     * defaults.
     */
    sealed class ProfileAction : Route.DestinationProvider {

        class NotificationSettingsAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_notification_settings)
        }

        class AnnouncementsListAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_announcements_list)
        }

        class AdminFormsAction() : ProfileAction() {
            override val navigator: NavDirections = ActionToAdminForms()
        }

        /**
         * The default here is false, which overrides ActionToPririRex's own default of true, so
         * academic results do not force a fetch unless a caller asks for it.
         */
        class PririRexAction(
            forceFetchArg: Boolean = false
        ) :
            ProfileAction() {

            override val navigator: NavDirections = ActionToPririRex(forceFetchArg)
        }

        class AccountDetailsAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_account_details)
        }

        class ZenveDexAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_google_calendar_sync)
        }

        class SelectAvatarAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_select_avatar)
        }

        class MPassAction : ProfileAction() {
            override val navigator: NavDirections = ActionToMPass()
        }

        class FeedbackAction : ProfileAction() {
            override val navigator: NavDirections = ActionOnlyNavDirections(R.id.action_to_feedback)
        }

        class TermsAction : ProfileAction() {
            override val navigator: NavDirections =
                ActionOnlyNavDirections(R.id.action_to_terms)
        }
    }
}
