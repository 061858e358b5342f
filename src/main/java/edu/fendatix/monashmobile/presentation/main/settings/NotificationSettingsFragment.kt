/*
 * Shows the notification channels from SettingsViewModel in a list and lets each channel's
 * subscription be switched on or off. The view model is resolved once through Koin, and
 * createPresenter returns it on every call, so all lifecycle callbacks share it. Loading of
 * subscriptions starts in onStart and stops in onStop. onViewCreated sets up the list and observes
 * subscribedChannels and loading against the view lifecycle. Toggles from the adapter go back to
 * the view model through setChannelSubscribed.
 */
package edu.fendatix.monashmobile.presentation.main.settings

import presentation.base.viewBinding
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import com.google.android.material.appbar.MaterialToolbar
import databinding.FragmentNotificationSettingsBinding
import app.ui.widget.DividerDecoration
import edu.fendatix.monashmobile.R
import newsui.NewsChannelAdapter as ChannelAdapter
import newsui.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import garverix.setVisible
import garverix.setupToolbar

class NotificationSettingsFragment :
    BaseSceneFragment<SettingsViewModel>(R.layout.fragment_notification_settings) {
    private val binding by viewBinding(FragmentNotificationSettingsBinding::bind)
    /**
     * Kept as a Lazy so the view model is created on first access rather than when the fragment is
     * constructed.
     */
    private val viewModelLazy: Lazy<SettingsViewModel> = viewModel()

    /**
     * Reading value returns the same instance each time, so the repeated calls below share one
     * view model.
     */
    override fun createPresenter(): SettingsViewModel = viewModelLazy.value

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only after the view is first created.
        createPresenter().updateToolbar(
            ToolbarAction.SetToolbarAction(
                1,
                R.integer.fragment_slide_animation_duration,
                R.string.notification_preference
            )
        )
    }

    override fun onStart() {
        super.onStart()

        with(createPresenter()) {
            startLoadingSubscriptions()
        }
    }

    /**
     * Paired with onStart, so subscription loading runs only while the fragment is started.
     */
    override fun onStop() {
        super.onStop()

        with(createPresenter()) {
            stopLoadingSubscriptions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The adapter gets the view lifecycle owner together with subscribedChannels. Each
            // toggle passes the channel and its new state to setChannelSubscribed.
            settingsNotificationsPreferencesList.adapter = ChannelAdapter(
                viewLifecycleOwner,
                createPresenter().subscribedChannels
            ) { channel, enabled ->
                createPresenter().setChannelSubscribed(channel, enabled)
            }
            settingsNotificationsPreferencesList.addItemDecoration(
                DividerDecoration(
                    settingsNotificationsPreferencesList.context,
                    R.dimen.space_m
                )
            )
            settingsNotificationsPreferencesList.layoutManager =
                LinearLayoutManager(settingsNotificationsPreferencesList.context)
            // Show the loading indicator until the first loading state arrives
            settingsNotificationsPreferencesLoadingIndicator.setVisible(true)
        }

        createPresenter().subscribedChannels.observe(viewLifecycleOwner) { channels ->
            with(binding) {
                // An empty list shows the no-subscriptions view, and a non-empty one hides it.
                settingsNoSubscribedChannels.setVisible(channels.isEmpty())
            }
        }

        createPresenter().loading.observe(viewLifecycleOwner) { loading ->
            with(binding) {
                settingsNotificationsPreferencesLoadingIndicator.setVisible(loading)
                // The panel gets the negated flag, so the indicator and the panel swap visibility
                // on each emission.
                settingsNotificationsPanel.setVisible(!loading)
            }
        }

        with(binding.appbar.toolbar) {
            setHasOptionsMenu(true)
            setupToolbar()
        }
    }
}
