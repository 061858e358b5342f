package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.content.DialogInterface
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import com.braintreepayments.api.DropInPaymentMethod
import com.braintreepayments.api.DropInResult
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import edu.fendatix.monashmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.ProfileScreens.openMPass
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopUpMPassFragmentTest {
    private val payments = mutableListOf<Any?>()

    @After
    fun tearDown() {
        AppRun.reset()
        FirebaseFunctions.clear()
    }

    /** The mPass card's Top up once the server turns top-ups in the app on: the top-up screen (users-topUpMPass recorded). */
    private fun openTopUp(): TopUpMPassFragment {
        // The callable records what it is sent and answers null; payments stays empty unless a
        // payment is actually sent.
        FirebaseFunctions.register("users-topUpMPass") { data -> payments.add(data); null }
        // On a device androidx.startup's provider initializes WorkManager (Braintree's analytics use it); Robolectric runs no providers
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val activity = ProfileScreens.openProfileTab()
        // Set after the tab opens and before mPass opens, so the card's Top up leads to the in-app
        // screen instead of the account site.
        FirebaseRemoteConfig.getInstance().setServerValue("m_pass_top_up_enabled", "true")
        activity.openMPass()
        activity.shownFragment.requireView().findViewById<View>(R.id.subtitle).performClick()
        idle()
        return activity.shownFragment as TopUpMPassFragment
    }

    private fun TopUpMPassFragment.enter(amount: String) {
        binding.topUpPaymentInfo.inputLayout.editText!!.setText(amount)
        // Advances the main looper 600 ms so work posted with a delay after the text change has
        // run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun latestAlertTexts() = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.visibleTexts()

    /**
     * J7: with an amount in range Pay stays off until Drop-in gives a payment method; Drop-in asks the server for its
     * token (users-getBraintreeToken), which cannot be reached: the user is told, Pay stays off, nothing is paid.
     */
    @Test
    fun paymentMethodNeedsTheServer() {
        val topUp = openTopUp()
        topUp.enter("20")
        // 20 is within $5–$500, yet Pay stays off without a payment method.
        assertFalse(topUp.binding.topUpPayButton.primaryButton.isEnabled)
        topUp.binding.topUpPaymentInfo.actionContainer.performClick()
        ProfileScreens.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(latestAlertTexts().containsAll(listOf(
            topUp.getString(R.string.top_up_payment_method_error_title), topUp.getString(R.string.top_up_payment_method_error_message)
        )))
        assertFalse(topUp.binding.topUpPayButton.primaryButton.isEnabled)
        // requested stays false: no payment request was ever made.
        assertFalse(topUp.requested)
        assertEquals(emptyList<Any?>(), payments)
    }

    /** The amount must be from $5 to $500: out of range the field says so and Pay stays off even with a payment method. */
    @Test
    fun amountOutOfRangeIsRefused() {
        val topUp = openTopUp()
        // Hands the presenter a payment method directly, without going through Drop-in's screens
        // or its token.
        topUp.createPresenter().onNonceReceived(dropInResult(), "device-data")
        val range = topUp.getString(R.string.top_up_amount_range_error)
        // 4.99 is just under the $5 minimum, 500.01 just over the $500 maximum, and 5 shows the
        // minimum itself is accepted.
        for ((amount, error) in listOf("4.99" to range, "500.01" to range, "5" to null)) {
            topUp.enter(amount)
            // The amount is the assertion message, so a failure names the input that broke.
            assertEquals(amount, error, topUp.binding.topUpPaymentInfo.inputLayout.error?.toString())
            assertEquals(amount, error == null, topUp.binding.topUpPayButton.primaryButton.isEnabled)
        }
    }

    /** Over $50 Pay asks first; a payment method without its nonce (Drop-in's result incomplete) is never paid. */
    @Test
    fun bigPaymentAsksFirst() {
        val topUp = openTopUp()
        topUp.createPresenter().onNonceReceived(dropInResult(), "device-data")
        // 60 is over $50, so Pay must ask for confirmation first.
        topUp.enter("60")
        topUp.binding.topUpPayButton.primaryButton.performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(latestAlertTexts().contains(topUp.getString(R.string.top_up_big_payment_message)))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The nonce-less method is not paid; Pay comes back on once the attempt ends.
        ProfileScreens.idleUntil { topUp.binding.topUpPayButton.primaryButton.isEnabled }
        assertTrue(topUp.binding.topUpPayButton.primaryButton.isEnabled)
        assertEquals(emptyList<Any?>(), payments)
    }

    /** A Drop-in result as Drop-in hands it over (through its parcel): a Visa card chosen, no nonce. */
    private fun dropInResult(): DropInResult = Parcel.obtain().run {
        // Written in the order DropInResult's CREATOR reads its fields; a mismatch corrupts every
        // field read after it.
        writeInt(DropInPaymentMethod.VISA.ordinal)
        // The null parcelable is the missing nonce.
        writeParcelable(null, 0)
        writeString("Card")
        writeString("device-data")
        // Rewinds to the start so the CREATOR reads what was just written.
        setDataPosition(0)
        // The parcel is recycled only after the result has been read out of it.
        DropInResult.CREATOR.createFromParcel(this).also { recycle() }
    }
}
