/*
 * Checks the profile hub. It must show the signed-in user's name, the app version and the calendar
 * sync card, and hide that card when Remote Config turns calendar sync off. Each row of the hub
 * must navigate to its own destination. The tests go through ProfileScreens and read the hub's
 * SettingsBinding2. remoteConfig() takes Remote Config from the Callback binding in Koin, and the
 * cast throws if that binding is not a FirebaseAppConfig.
 */
package edu.fendatix.monashmobile.presentation.main.profile

import android.view.View
import android.widget.TextView
import app.binding.SettingsBinding2
import androidx.databinding.DataBindingUtil
import app.callback.Callback
import edu.fendatix.monashmobile.data.remoteconfig.FirebaseAppConfig
import edu.fendatix.monashmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.ProfileScreens
import testing.ProfileScreens.shownFragment

@RunWith(RobolectricTestRunner::class)
class UserProfileAndSettingsFragmentTest {
    @After
    fun tearDown() {
        // The app's Remote Config outlives the test's app (the Koin modules' config is static): its defaults back
        remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
        stopKoin()
    }

    private fun remoteConfig() = (GlobalContext.get().get<Callback>() as FirebaseAppConfig).remoteConfig

    /** J1: the profile tab shows the signed-in user, the app's version and the calendar sync card (on by default). */
    @Test
    fun hubShowsTheSignedInUser() {
        val hub = ProfileScreens.openProfileTab().shownFragment.requireView()
        assertEquals("Alex Lee", hub.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("Version 1.0", hub.findViewById<TextView>(R.id.app_version).text.toString())
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.sync_card).visibility)
    }

    /** The sync card and its label are hidden while Remote Config's enable_calendar_sync is off. */
    @Test
    fun hubHidesCalendarSyncWhenTurnedOff() {
        // The flag is set to false before the tab opens, so the hub is built with calendar sync
        // off.
        remoteConfig().setDefaultsAsync(mapOf<String, Any>("enable_calendar_sync" to false))
        val hub = ProfileScreens.openProfileTab().shownFragment.requireView()
        assertEquals(View.GONE, hub.findViewById<View>(R.id.sync_card).visibility)
        assertEquals(View.GONE, hub.findViewById<View>(R.id.sync_section_label).visibility)
    }

    /** J2: each row of the hub opens its screen. */
    @Test
    fun eachRowOpensItsScreen() {
        val activity = ProfileScreens.openProfileTab()
        val binding = DataBindingUtil.getBinding<SettingsBinding2>(activity.shownFragment.requireView())!!
        val rows = listOf(
            binding.rootLayout to R.id.dest_account_details, binding.mIcon to R.id.dest_select_avatar,
            binding.mSubtitle to R.id.dest_announcements_list, binding.mTimeText to R.id.dest_m_pass,
            binding.mCard to R.id.dest_academic_results, binding.mLocationText to R.id.dest_notification_settings,
            binding.mValueText to R.id.dest_google_calendar_sync, binding.mLayoutSecondary to R.id.dest_admin_forms,
            binding.mLayoutPrimary to R.id.dest_feedback, binding.mFooterLayout to R.id.dest_terms,
        )
        // After each click and idle, the current destination is recorded. The back stack is then
        // popped to dest_profile, with inclusive false so the hub itself stays, and the next row
        // is clicked on the hub again.
        val opened = rows.map { (row, _) ->
            row.performClick()
            ProfileScreens.idle()
            activity.navController.currentDestination!!.id.also {
                activity.navController.popBackStack(R.id.dest_profile, false)
                ProfileScreens.idle()
            }
        }
        // Comparing whole lists reports every row's destination at once, in row order.
        assertEquals(rows.map { it.second }, opened)
    }
}
