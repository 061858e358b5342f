package app.profile

import android.view.View
import android.widget.TextView
import app.binding.AbstractDetailBinding
import app.display.StringOrResource
import app.profile.UserProfileAndSettingsViewModel.ProfileAction
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import scene.Action.ItemAction
import scene.Scene

/** Opens [action] from the hub and tracks the row that was pressed (rows the analytics name). */
private fun UserProfileAndSettingsFragment.open(action: ProfileAction, item: ItemAction?, label: CharSequence?) {
    viewModel.navigateTo(action)
    item ?: return
    viewModel.trackAnalytics(Scene.ShowText(viewModel.viewState, item, StringOrResource(label?.toString() ?: "")))
}

private val View.label: CharSequence? get() = (this as? TextView)?.text ?: contentDescription

/** Hub rows: 0 notification settings, 1 the profile photo (avatar choice), 2 feedback. */
class ProfileClickListener(private val fragment: UserProfileAndSettingsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> fragment.open(ProfileAction.NotificationSettingsAction(), ItemAction.OpenNotificationPreferencesScene, v.label)
        1 -> fragment.open(ProfileAction.SelectAvatarAction(), null, v.label)
        else -> fragment.open(ProfileAction.FeedbackAction(), ItemAction.OpenFeedbackScene, v.label)
    }
}

/** Hub rows labelled by a text of the binding: 0 announcements, 1 academic results, 2 forms and applications. */
class ProfileRowClickListener(
    private val fragment: UserProfileAndSettingsFragment,
    private val binding: AbstractDetailBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> fragment.open(ProfileAction.AnnouncementsListAction(), ItemAction.OpenAnnouncementsListScene, binding.mSubtitle.text)
        1 -> fragment.open(ProfileAction.PririRexAction(), ItemAction.OpenAcademicResultScene, binding.mTitleText.text)
        else -> fragment.open(ProfileAction.AdminFormsAction(), ItemAction.OpenStudentAdminForms, binding.mLabelPrimary.text)
    }
}

/** Hub rows: 0 mPass, 1 terms of use. */
class ProfileActionListener(private val fragment: UserProfileAndSettingsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> fragment.open(ProfileAction.MPassAction(), null, v.label)
        else -> fragment.open(ProfileAction.TermsAction(), null, v.label)
    }
}
