/*
 * Gives fragment code direct properties for the notification settings screen's views; the
 * companion's bind builds one from an already inflated root, wrapping the app bar in its own
 * binding.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.AppBarBinding2
import edu.fendatix.monashmobile.R

/** View binding of fragment_notification_settings (what the view-binding compiler would write). */
class FragmentNotificationSettingsBinding(
    private val rootView: View,
    val appbar: AppBarBinding2,
    val settingsNotificationsPanel: View,
    val settingsNotificationsPreferencesList: RecyclerView,
    val settingsNoSubscribedChannels: View,
    val settingsNotificationsPreferencesLoadingIndicator: View
) : ViewBinding {
    /**
     * Returns the view handed to bind, the layout's whole root.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * Java callers can call bind without Companion; requireViewById throws if any id is
         * missing, so a layout lacking one fails here.
         */
        @JvmStatic
        fun bind(view: View) = FragmentNotificationSettingsBinding(
            view,
            AppBarBinding2.bind(view.requireViewById(R.id.appbar)),
            view.requireViewById(R.id.settings_notifications_panel),
            view.requireViewById(R.id.settings_notifications_preferences_list),
            view.requireViewById(R.id.settings_no_subscribed_channels),
            view.requireViewById(R.id.settings_notifications_preferences_loading_indicator)
        )
    }
}
