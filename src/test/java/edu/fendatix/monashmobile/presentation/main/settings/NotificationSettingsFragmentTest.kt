/*
 * A single Robolectric test of the notification settings list. It seeds two news channels and
 * signs in, then subscribes the user to the optional "clubs" channel with notifications off. It
 * opens the settings from the profile tab and checks that only that channel is listed with its
 * switch off. It then checks that clicking the switch writes notify true back to the user's
 * document. AppRun.clean before and AppRun.reset after keep state from carrying between runs.
 */
package edu.fendatix.monashmobile.presentation.main.settings

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.MainScreen.tab
import testing.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    @Test
    fun theProfilesNotificationSettingsListTheSubscribedChannelsAndASwitchTurnsTheirNotificationsOn() {
        TestServer.newsChannel("campus", "Campus news")
        // "campus" is created without the mandatory argument and "clubs" with mandatory false, and
        // only "clubs" is expected in the list.
        TestServer.newsChannel("clubs", "Clubs", mandatory = false)
        MainScreen.signIn()
        // Subscribing before the screen starts means it loads with the subscription present, and
        // notify false makes the switch start unchecked.
        TestServer.subscribe("clubs", notify = false)
        val main = MainScreen.start()
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.notification_settings).performClick()
        val settings = main.await<NotificationSettingsFragment>().requireView()
        val list = settings.findViewById<RecyclerView>(R.id.settings_notifications_preferences_list)
        // Rows bind asynchronously, so the first child is polled until it shows "Clubs".
        val row = AppRun.await { list.getChildAt(0)?.takeIf { "Clubs" in AppRun.texts(it) } }
        assertEquals(1, list.adapter!!.itemCount)
        val switch = row.findViewById<CompoundButton>(R.id.channel_notifications_switch)
        assertEquals(false, switch.isChecked)
        switch.performClick()
        // Advancing the main looper's clock by 300 ms runs work the toggle posted with a delay
        // before the server is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The write reaches the server asynchronously, so the field is polled until it becomes
        // true.
        AppRun.await { TestServer.userField("subscribedChannels.clubs.notify").takeIf { it == true } }
    }
}
