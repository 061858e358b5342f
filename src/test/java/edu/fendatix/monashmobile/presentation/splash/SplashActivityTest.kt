/*
 * Tests of where the launcher splash sends the user. Each case sets server and sign-in state
 * through TestServer, starts SplashActivity with the launcher intent, and reads which activity it
 * launched next. The routing test runs its cases in sequence in one test, so the order of the
 * steps matters. The last step adds planned maintenance on top of a signed-in user. A second test
 * covers the minimum-version gate and the store link it opens.
 */
package edu.fendatix.monashmobile.presentation.splash

import android.content.Intent
import android.widget.Button
import edu.fendatix.monashmobile.presentation.forceupgrade.ForceUpgradeActivity
import edu.fendatix.monashmobile.presentation.login.InitialLoadActivity
import edu.fendatix.monashmobile.presentation.login.LoginHostActivity
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.maintenance.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun tearDown() = AppRun.reset()

    /** The launcher's splash, with the server and the device in a given state: the screen it sends the user to. */
    private fun route(): String {
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        return AppRun.nextActivity().component!!.className
    }

    @Test
    fun sendsEachUserToTheirScreen() {
        TestServer.appResources()
        assertEquals(LoginHostActivity::class.java.name, route())

        TestServer.signIn(profile = null)
        // Restarting makes the splash read the new sign-in state rather than the session from the
        // previous step.
        AppRun.restart()
        assertEquals(InitialLoadActivity::class.java.name, route())

        TestServer.signIn()
        AppRun.restart()
        assertEquals(MainActivity::class.java.name, route())

        TestServer.appResources(plannedMaintenance = true, title = "Planned maintenance", message = "Back at 6am")
        // There is no restart here, yet the signed-in user is still sent to maintenance, so
        // maintenance takes precedence over the main screen.
        assertEquals(MaintenanceActivity::class.java.name, route())
    }

    @Test
    fun tooOldAVersionMustUpgradeFromTheStore() {
        // With minVersion 2 the running app counts as too old, so the splash launches
        // ForceUpgradeActivity.
        TestServer.appResources(minVersion = 2)
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val upgrade = AppRun.start<ForceUpgradeActivity>(AppRun.nextActivity())
        assertTrue(AppRun.texts(upgrade).containsAll(listOf("Update required", "Update")))

        upgrade.binding.actionButton.performClick()
        val store = shadowOf(upgrade).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Setting the store's package makes the view intent go to the store app rather than to any
        // app that handles the link.
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=edu.fendatix.monashmobile", store.dataString)
    }
}
