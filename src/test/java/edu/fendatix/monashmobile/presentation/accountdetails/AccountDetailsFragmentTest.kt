/*
 * Exercises the account details screen reached from the profile tab's account row: its pronoun
 * subtitle, the card that navigates to the pronoun choice, and the sign-out button with its
 * confirmation dialog. openAccountDetails seeds a pronoun on the user's document, taps the row,
 * and returns the activity together with the shown screen's CardActionBinding, which each test
 * reads and clicks. Koin is stopped after every test so the next Robolectric application can start
 * it again.
 */
package edu.fendatix.monashmobile.presentation.accountdetails

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.CardActionBinding
import com.google.firebase.auth.FirebaseAuth
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class AccountDetailsFragmentTest {
    @After
    fun tearDown() = stopKoin()

    private fun openAccountDetails(): Pair<MainActivity, CardActionBinding> {
        val activity = ProfileScreens.openProfileTab()
        // Written before the row is tapped, so the details screen has they/them to show on its
        // first draw.
        TestServer.updateUser("profile.pronoun", mapOf("label" to "they/them", "value" to "they/them"))
        activity.shownFragment.requireView().findViewById<android.view.View>(R.id.account_details_row).performClick()
        idle()
        // getBinding is null unless the shown root view was inflated through data binding; the !!
        // turns that into a failure here.
        return activity to DataBindingUtil.getBinding(activity.shownFragment.requireView())!!
    }

    /** J3: account details show the account's pronouns; their card opens the pronoun choice. */
    @Test
    fun showsPronounsAndOpensTheirChoice() {
        val (activity, binding) = openAccountDetails()
        assertEquals("they/them", binding.subtitle.text.toString())
        binding.card.performClick()
        idle()
        assertEquals(R.id.dest_select_pronoun, activity.navController.currentDestination!!.id)
    }

    /** The pronoun label follows the account's document while the screen shows. */
    @Test
    fun pronounLabelFollowsTheProfile() {
        val (_, binding) = openAccountDetails()
        TestServer.updateUser("profile.pronoun", mapOf("label" to "she/her", "value" to "she/her"))
        // idle lets the changed document reach the open screen before its subtitle is read, which
        // is what shows the label is observed rather than read once.
        idle()
        assertEquals("she/her", binding.subtitle.text.toString())
    }

    /**
     * J10 (the profile side of sign-out): the button asks first; Cancel keeps the user signed in; Sign out hands the
     * sign-out to the user's session, whose failure (no cloud messengers were registered) is shown and frees the screen.
     */
    @Test
    fun signOutAsksFirstAndShowsAFailure() {
        val (activity, binding) = openAccountDetails()
        binding.actionButton.performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.window!!.decorView.visibleTexts().contains(activity.getString(R.string.logout_confirmation_message)))
        // The negative button is Cancel: the dialog must close with the user still signed in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        binding.actionButton.performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = activity.getString(R.string.error_internal_server)
        // The failure comes back after the click, so the looper is run until its message is
        // visible.
        ProfileScreens.idleUntil { activity.window.decorView.visibleTexts().contains(message) }
        assertTrue(activity.window.decorView.visibleTexts().contains(message))
        // No child fragments left on the screen is how the test checks that the screen is freed
        // after the failure.
        assertTrue(activity.shownFragment.childFragmentManager.fragments.isEmpty())
        // The failed sign-out leaves the Firebase user in place.
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
