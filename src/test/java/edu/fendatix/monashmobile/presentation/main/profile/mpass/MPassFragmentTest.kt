/*
 * Robolectric tests of the mPass card screen, each reached through the profile tab with a chosen
 * set of seeded transactions and then checked through the screen's data binding. The private
 * helper seeds the transactions, navigates, and returns the activity together with the binding.
 * Tests then read visible texts, click views and inspect window flags. They also change
 * transaction statuses on the test server afterwards to move the banner between its states without
 * reopening the screen. Koin is stopped after each test so the next test builds a new dependency
 * container.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import analytics.internal.DisplayFormatHelper
import app.binding.PaymentBinding
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.openMPass
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class MPassFragmentTest {
    /**
     * Each test starts a new application and activity, and a Koin context left over from the
     * previous test would clash with or leak into the next start.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Each pair is a transaction id and its status, seeded before the screen opens; with no pairs
     * the user has no transactions. The binding is read from whichever fragment is shown after
     * navigation, so the non-null assertion fails the test if that view was not inflated through
     * data binding.
     */
    private fun openMPass(vararg transactions: Pair<String, String>): Pair<MainActivity, PaymentBinding> {
        val activity = ProfileScreens.openProfileTab()
        activity.openMPass(*transactions)
        return activity to DataBindingUtil.getBinding(activity.shownFragment.requireView())!!
    }

    /**
     * J6: the mPass card shows the user, balance and barcode, blocks screenshots while shown, says top-ups are not
     * available in the app (the remote switch is off) and sends Top up to the mPass account site.
     */
    @Test
    fun showsTheCardAndSendsTopUpToTheAccountSite() {
        val (activity, binding) = openMPass()
        val texts = binding.root.visibleTexts()
        // Passing texts.toString() as the message prints everything the screen showed when the
        // check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex Lee", "Bachelor of Science", "Student")))
        // Only a substring is checked because the balance is shown with formatting around the
        // number.
        assertTrue(texts.toString(), texts.any { it.contains("12.50") })
        assertTrue(binding.rightIcon.drawable != null)
        assertTrue(texts.contains(activity.getString(R.string.top_up_not_available_title)))
        // Masking the flags with FLAG_SECURE isolates that one bit, so the result equals the flag
        // exactly when screenshots are blocked.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        // The subtitle is the Top up entry, and with the remote switch off it opens the external
        // account site instead of the in-app top-up screen.
        binding.subtitle.performClick()
        idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://northbridge-sp.transactcampus.example/eAccounts/AnonymousHome.aspx"), opened.data)

        // Leaving the screen is followed by a check that FLAG_SECURE is cleared again, so
        // screenshots are not left blocked on the screens that follow.
        activity.navController.popBackStack()
        idle()
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** The first unsettled top-up shows: a failed deposit as an error, a pending one as a warning; none, no banner. */
    @Test
    fun showsTheFirstUnsettledTopUp() {
        // The banner template contains the transaction's day in the app's display format, so the
        // expected text is built with the same helper.
        val day = DisplayFormatHelper.formatDate(ProfileScreens.TRANSACTION_DATE)
        // tx-1 is settled and tx-2 is not, so the banner must skip tx-1 and show tx-2's failure.
        val (activity, binding) = openMPass("tx-1" to "SUCCESS", "tx-2" to "DEPOSIT_FAILED")
        assertEquals(
            listOf(activity.getString(R.string.top_up_error_banner_heading), activity.getString(R.string.top_up_error_banner_template, day)),
            binding.avatar!!.root.visibleTexts()
        )
        // Only the server value changes; idling lets the screen's listener rebuild the banner in
        // place.
        TestServer.updateUser("transactions.tx-2.status", "PENDING")
        idle()
        assertEquals(
            listOf(activity.getString(R.string.top_up_warning_banner_heading), activity.getString(R.string.top_up_warning_banner_template, day)),
            binding.avatar!!.root.visibleTexts()
        )
        TestServer.updateUser("transactions.tx-2.status", "SUCCESS")
        idle()
        // An empty list of visible texts shows the banner is hidden once no top-up is unsettled.
        assertEquals(emptyList<String>(), binding.avatar!!.root.visibleTexts())
    }

    /** J9: the banner's dismiss asks first; Clear deletes the top-up from the user's document and the banner goes. */
    @Test
    fun dismissingClearsTheTopUp() {
        val (_, binding) = openMPass("tx-2" to "DEPOSIT_FAILED")
        // The badge is the dismiss control, and it opens a confirmation dialog rather than
        // clearing at once.
        binding.avatar!!.badge.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Null means the transaction entry was deleted from the user's document, not merely marked
        // as settled.
        assertNull(TestServer.userField("transactions.tx-2"))
        assertEquals(emptyList<String>(), binding.avatar!!.root.visibleTexts())
    }
}
