package edu.fendatix.monashmobile.presentation.main.zenvedex

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding2
import app.binding.SwitchCardLayoutBinding
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppRun
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts

@RunWith(RobolectricTestRunner::class)
class ZenveDexFragmentTest {
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() {
        AppRun.reset()
        FirebaseFunctions.clear()
    }

    /** The hub's sync card, with calendar-checkSyncStatus answering [synced] (ERR5013: not synced) and the switch loaded. */
    private fun openSync(synced: Boolean): Pair<MainActivity, SwitchCardLayoutBinding> {
        FirebaseFunctions.register("calendar-checkSyncStatus") {
            calls.add("checkSyncStatus")
            // Not synced is reported as a failed call with message ERR5013, not as a result value.
            if (!synced) throw FirebaseFunctionsException("ERR5013", FirebaseFunctionsException.Code.INTERNAL, null)
            null
        }
        FirebaseFunctions.register("calendar-revokeToken") { calls.add("revokeToken"); null }
        val activity = ProfileScreens.openProfileTab()
        DataBindingUtil.getBinding<SettingsBinding2>(activity.shownFragment.requireView())!!.mValueText.performClick()
        // The switch's state is only known once the status check has run, so the test waits for
        // that call before reading it.
        ProfileScreens.idleUntil { calls.isNotEmpty() }
        idle()
        // By now the sync screen is shown, so the binding read is ZenveDexFragment's.
        return activity to DataBindingUtil.getBinding((activity.shownFragment as ZenveDexFragment).requireView())!!
    }

    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * J13: sync not set up: the switch is off; turning it on opens Google Sign-In for the calendar's server code; a
     * sign-in that comes back without an account says sync failed and leaves the switch off.
     */
    @Test
    fun turningSyncOnOpensGoogleSignIn() {
        val (activity, sync) = openSync(synced = false)
        assertFalse(sync.toggle.isChecked)
        sync.toggle.performClick()
        idle()
        val signIn = started()
        // Matched by class name: the sign-in screen is Google Play services' activity, which the
        // app does not define.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.component!!.className)
        // RESULT_CANCELED with no data is a sign-in that returns without an account.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(sync.toggle.isChecked)
        assertTrue(activity.window.decorView.visibleTexts().contains(activity.getString(R.string.google_calendar_sync_error_generic_message)))
    }

    /** Synced: the switch shows on (no sign-in opened); turning it off asks first, then revokes the server's token. */
    @Test
    fun turningSyncOffRevokes() {
        val (_, sync) = openSync(synced = true)
        assertTrue(sync.toggle.isChecked)
        // Already synced, so opening the screen starts no sign-in.
        assertNull(started())
        sync.toggle.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProfileScreens.idleUntil { "revokeToken" in calls }
        // Exactly one status check when the screen opened, then one revoke, in that order.
        assertEquals(listOf("checkSyncStatus", "revokeToken"), calls)
        assertFalse(sync.toggle.isChecked)
    }

    /** The sync card's intro opens on its first page, laid out in the pager; its Next button turns to the second. */
    @Test
    fun theIntroShowsItsPages() {
        val (activity, sync) = openSync(synced = false)
        sync.secondaryCard.performClick()
        idle()
        val intro = activity.shownFragment as GoogleCalendarIntroFragment
        val title = activity.getString(R.string.google_calendar_sync_intro_plan_your_day_title)
        assertTrue(intro.requireView().visibleTexts().toString(), title in intro.requireView().visibleTexts())
        // A height above zero shows the pager was laid out, not just created.
        assertTrue(intro.binding.pager.height > 0)
        intro.binding.nextButton.performClick()
        idle()
        // currentItem counts from zero, so 1 is the second page.
        assertEquals(1, intro.binding.pager.currentItem)
    }
}
