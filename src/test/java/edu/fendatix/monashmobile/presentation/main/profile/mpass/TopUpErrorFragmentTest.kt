/*
 * Robolectric tests of the top-up detail screen, reached by tapping the mPass banner for a single
 * seeded transaction with id tx-7. The helper seeds the status, opens the card, taps the banner
 * and returns the detail screen's binding. The tests then check the texts shown for a failed or a
 * pending top-up, and what the buttons copy or open. Each launched intent is taken off the
 * application's queue in turn, so link checks must run in the order the clicks happen.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.databinding.DataBindingUtil
import app.binding.BaseTransactionDetailBinding
import app.binding.PaymentBinding
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.openMPass
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts

@RunWith(RobolectricTestRunner::class)
class TopUpErrorFragmentTest {
    /**
     * Stopping Koin after each test gives the next test a fresh dependency container.
     */
    @After
    fun tearDown() = stopKoin()

    /** The mPass banner of a top-up with [status], pressed: its details. */
    private fun openDetails(status: String): Pair<MainActivity, BaseTransactionDetailBinding> {
        val activity = ProfileScreens.openProfileTab()
        activity.openMPass("tx-7" to status)
        // The banner card exists only while a transaction is unsettled, so the status passed in
        // must be a failed or pending one or the avatar binding is null.
        DataBindingUtil.getBinding<PaymentBinding>(activity.shownFragment.requireView())!!.avatar!!.card.performClick()
        idle()
        // The binding is read again after idling because by then the shown fragment has changed
        // from the card to the details.
        return activity to DataBindingUtil.getBinding(activity.shownFragment.requireView())!!
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls give successive
     * launches.
     */
    private fun nextOpenedUri() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data

    /** J8: a failed top-up's details: what happened, its id (copied to the clipboard), the help and contact pages. */
    @Test
    fun failedTopUpDetailsCopyTheId() {
        val (activity, binding) = openDetails("DEPOSIT_FAILED")
        assertEquals(
            listOf(
                activity.getString(R.string.top_up_error_failed_title), activity.getString(R.string.top_up_error_failed_what_to_do),
                activity.getString(R.string.top_up_error_contact_label), activity.getString(R.string.top_up_error_failed_sub_title),
                activity.getString(R.string.top_up_error_transaction_id, "tx-7"),
            ),
            binding.rootLayout.visibleTexts().filter { it.isNotBlank() }.take(5)
        )
        binding.primaryButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("tx-7", clipboard.primaryClip!!.getItemAt(0).text.toString())
        (binding as app.binding.TransactionDetailBinding).actionButton.performClick()
        idle()
        assertEquals(Uri.parse("https://www.northbridge.example/students/support/connect/id-cards/add-credit"), nextOpenedUri())
        binding.headerText.performClick()
        idle()
        assertEquals(Uri.parse("https://www.northbridge.example/esolutions/contact"), nextOpenedUri())
    }

    /** A pending top-up's details say it could not be confirmed. */
    @Test
    fun pendingTopUpDetailsSayItIsUnconfirmed() {
        val (activity, binding) = openDetails("PENDING")
        // A PENDING status selects the unknown-outcome title and subtitle instead of the failure
        // texts.
        assertEquals(activity.getString(R.string.top_up_error_unknown_title), binding.titleText.text.toString())
        assertEquals(activity.getString(R.string.top_up_error_unknown_sub_title), binding.captionText.text.toString())
    }
}
