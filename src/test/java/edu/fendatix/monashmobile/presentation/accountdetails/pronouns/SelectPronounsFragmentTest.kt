/*
 * Tests the pronoun choice opened from account details. Its list merges the options seeded under
 * appResources/pronouns with the user's own pronoun, and Save calls the users-updatePronoun
 * function. openPronouns seeds both, walks from the profile tab through account details to the
 * pronoun card, and returns the shown SelectPronounsFragment. choose taps the row whose visible
 * texts contain a label, then Save. FirebaseFunctions.register installs a handler per callable
 * name; tearDown clears the handlers with Koin so none carry into the next test.
 */
package edu.fendatix.monashmobile.presentation.accountdetails.pronouns

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class SelectPronounsFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
        FirebaseFunctions.clear()
    }

    /** Account details, then the pronoun card: the choice the app opens. */
    private fun openPronouns(): Pair<MainActivity, SelectPronounsFragment> {
        TestServer.pronouns("he/him" to "he/him", "she/her" to "she/her", "they/them" to "they/them")
        val activity = ProfileScreens.openProfileTab()
        // xe/xem is not among the seeded options, so finding it in the list shows that the user's
        // own pronoun is added.
        TestServer.updateUser("profile.pronoun", mapOf("label" to "xe/xem", "value" to "xe/xem"))
        activity.shownFragment.requireView().findViewById<android.view.View>(R.id.account_details_row).performClick()
        idle()
        DataBindingUtil.getBinding<CardActionBinding>(activity.shownFragment.requireView())!!.card.performClick()
        idle()
        return activity to activity.shownFragment as SelectPronounsFragment
    }

    private fun SelectPronounsFragment.choose(label: String) {
        val recycler = binding.recycler as RecyclerView
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.visibleTexts().contains(label) }.performClick()
        idle()
        requireView().findViewById<android.view.View>(R.id.action_save).performClick()
        idle()
    }

    /** J4: the options of appResources/pronouns and the user's own are listed; Save sends the chosen one to users-updatePronoun and closes. */
    @Test
    fun savesTheChosenPronouns() {
        val sent = mutableListOf<Any?>()
        // The handler records each payload it receives and answers null.
        FirebaseFunctions.register("users-updatePronoun") { data -> sent.add(data); null }
        val (activity, pronouns) = openPronouns()
        assertTrue(pronouns.requireView().visibleTexts().containsAll(listOf("he/him", "she/her", "they/them", "xe/xem")))
        pronouns.choose("she/her")
        // Exactly one call is expected, with the chosen label and value nested under "pronoun".
        assertEquals(listOf(mapOf("pronoun" to mapOf("label" to "she/her", "value" to "she/her"))), sent)
        // A successful save leaves the choice and returns to account details.
        assertEquals(R.id.dest_account_details, activity.navController.currentDestination!!.id)
    }

    /** A failed save keeps the choice open and says so. */
    @Test
    fun failedSaveIsShown() {
        // Every call throws an INTERNAL functions error.
        FirebaseFunctions.register("users-updatePronoun") { throw FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null) }
        val (activity, pronouns) = openPronouns()
        pronouns.choose("they/them")
        // The failed save must not navigate away from the pronoun choice.
        assertEquals(R.id.dest_select_pronoun, activity.navController.currentDestination!!.id)
        assertTrue(pronouns.requireView().visibleTexts().contains(activity.getString(R.string.select_pronouns_save_error_message)))
    }
}
