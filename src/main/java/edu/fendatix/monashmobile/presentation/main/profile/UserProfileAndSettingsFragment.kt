/*
 * Drives the profile and settings screen from a data-binding layout and a view model, and wires
 * click listeners onto its rows. Between onResume and onPause, an Rx subscription pushes each
 * profile update into the view model. Avatar changes come from the view model's state flow and are
 * drawn by Glide. A feature toggle shows or hides two views, and the version text and toolbar
 * title are set once when the view is created.
 */
package edu.fendatix.monashmobile.presentation.main.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import app.callback.Callback
import app.profile.ProfileActionListener
import app.profile.ProfileClickListener
import app.profile.ProfileRowClickListener
import app.profile.UserProfileAndSettingsViewModel
import app.binding.AbstractDetailBinding as FragmentProfileAndSettingsBinding
import analytics.internal.DisplayFormatHelper
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import edu.fendatix.monashmobile.R
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import profile.UserDetails
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import garverix.bindViewVisibility
import presentation.base.viewBinding
import util.formatVersion

class UserProfileAndSettingsFragment :
    BaseSceneFragment<UserProfileAndSettingsViewModel>(R.layout.fragment_profile_and_settings) {

    /**
     * Subscription that is disposed in onPause.
     */
    private var profileSubscription: Disposable? = null

    /**
     * View model creation
     */
    val viewModel: UserProfileAndSettingsViewModel by viewModel()

    override fun createPresenter() = viewModel

    /**
     * Binding declaration.
     */
    val binding: FragmentProfileAndSettingsBinding by viewBinding(FragmentProfileAndSettingsBinding::bind)
    /**
     * Read only in onViewCreated, so a later change to the toggle does not take effect until the
     * view is recreated.
     */
    private val featureToggle: Callback by inject()

    override fun onPause() {
        super.onPause()
        this.profileSubscription?.dispose()
        // Clearing the reference means a repeated onPause does nothing more, and each onResume
        // starts with no live subscription.
        this.profileSubscription = null
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is built on every resume, and each emitted user is stored in the view
        // model, where the bound layout reads it.
        this.profileSubscription = DisplayFormatHelper.subscribeInBackground(this.viewModel.user.observeProfile())
            .subscribe { user ->
                this.viewModel.setUserDetails(user)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.setData(this.viewModel)
        // Without a lifecycle owner, observable values in the layout would not update after the
        // first bind.
        this.binding.lifecycleOwner = viewLifecycleOwner
        //
        // Subscribe to the state avatar changes and handle avatar image loading from a URL
        // or local bitmap image.
        //
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so Glide is not driven while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(AvatarCollector(this@UserProfileAndSettingsFragment))
            }
        }
        this.binding.bindListeners()
        val isCalendarSyncEnabled = featureToggle.isCalendarSyncFeatureToggle
        AppLogger.debug("Calendar sync feature toggle: $isCalendarSyncEnabled")
        val actionLabel = binding.mActionLabel
        // The label and the card below get the same flag, so they are always shown or hidden
        // together.
        bindViewVisibility(actionLabel, isCalendarSyncEnabled)

        val actionCard = binding.mActionCard
        bindViewVisibility(actionCard, isCalendarSyncEnabled)

        val descriptionTextView = binding.mDescription
        descriptionTextView.text = formatVersion(
            viewModel.appVersion,
            view.context
        )

        val toolbarLayout = binding.mIncludedLayout
        // This cast throws ClassCastException if the included toolbar is not a MaterialToolbar.
        val toolbar = toolbarLayout.toolbar as MaterialToolbar
        toolbar.title = getString(R.string.toolbar_title_profile)
    }

    /**
     * Sets the click listeners of the profile rows.
     */
    private fun FragmentProfileAndSettingsBinding.bindListeners() {

        // The index values repeat across listener classes; for example, 0 goes to all three
        // classes, so a row is identified by its class and index together.
        this.mLocationText.setOnClickListener(
            ProfileClickListener(this@UserProfileAndSettingsFragment, 0),
        )
        this.mSubtitle.setOnClickListener(
            ProfileRowClickListener(this@UserProfileAndSettingsFragment, this, 0),
        )
        this.mLayoutSecondary.setOnClickListener(
            ProfileRowClickListener(this@UserProfileAndSettingsFragment, this, 2),
        )
        this.mCard.setOnClickListener(
            ProfileRowClickListener(this@UserProfileAndSettingsFragment, this, 1),
        )
        // mIcon is also the target of the avatar loads below, so the avatar image itself is
        // clickable.
        this.mIcon.setOnClickListener(
            ProfileClickListener(this@UserProfileAndSettingsFragment, 1),
        )
        this.mTimeText.setOnClickListener(
            ProfileActionListener(this@UserProfileAndSettingsFragment, 0)
        )

        this.mLayoutPrimary.setOnClickListener(
            ProfileClickListener(this@UserProfileAndSettingsFragment, 2),
        )

        this.mFooterLayout.setOnClickListener(
            ProfileActionListener(this@UserProfileAndSettingsFragment, 1)
        )
    }

    private class AvatarCollector(private val fragment: UserProfileAndSettingsFragment) :
        FlowCollector<UserDetails> {

        override suspend fun emit(value: UserDetails) {
            val avatarUrl = value.avatarUrl
            // A URL takes precedence over a bitmap; if neither is set, mIcon keeps whatever it
            // last showed.
            if (avatarUrl != null) {
                Glide.with(fragment)
                    .load(avatarUrl)
                    .error(R.drawable.ic_default_avatar)
                    .into(fragment.binding.mIcon)
            } else {
                val bitmap = value.avatarBitmap
                if (bitmap != null) {
                    // Only the bitmap path applies circleCrop; both paths fall back to
                    // ic_default_avatar when loading fails.
                    Glide.with(fragment)
                        .asBitmap()
                        .load(bitmap)
                        .circleCrop()
                        .error(R.drawable.ic_default_avatar)
                        .into(fragment.binding.mIcon)
                }
            }
        }
    }
}
