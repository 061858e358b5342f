/*
 * Checks the help hub reached from the profile tab. FAQs written to a Firestore document must
 * appear ordered by sortOrder, and an entry with an empty answer must be left out. Tapping a
 * question opens its answer, and the answer's "Contact us" action must start a Custom Tab to the
 * report form.
 */
package edu.fendatix.monashmobile.presentation.main.feedback

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.feedback.details.FrequentlyAskedQuestionDetailFragment
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.MainScreen.tab

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    @Test
    fun theHelpHubListsTheFaqsInOrderAQuestionShowsItsAnswerAndContactOpensTheReportForm() {
        // The questions are written out of order: sortOrder 1 must be listed before 2. The
        // sortOrder 0 entry would sort first, but its answer is empty, so it must not be listed at
        // all.
        FirebaseFirestore.getInstance().document("appResources/faqs-android").set(mapOf("faqs" to listOf(
            mapOf("question" to "How do I reset my password?", "answer" to "Use the account site.", "sortOrder" to 2),
            mapOf("question" to "Where is my timetable?", "answer" to "On the first tab.", "sortOrder" to 1),
            mapOf("question" to "Unanswered?", "answer" to "", "sortOrder" to 0),
        )))
        MainScreen.signIn()
        val main = MainScreen.start()
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.feedback).performClick()
        val hub = main.await<FeedbackFragment>().requireView()
        val list = hub.findViewById<RecyclerView>(R.id.recycler)
        // The await holds until the adapter has exactly five items. Scrolling to the last one then
        // binds the lower rows, so the FAQ rows are in the view tree when the texts are read.
        AppRun.await { list.adapter?.itemCount?.takeIf { it == 5 } }
        list.scrollToPosition(4)
        val texts = AppRun.await { AppRun.texts(hub).takeIf { "Where is my timetable?" in it } }
        // Only texts ending in "?" are compared, which picks the questions out of the other
        // labels. "Unanswered?" would show up here if it had been listed.
        assertEquals(
            listOf("Where is my timetable?", "How do I reset my password?"),
            texts.filter { it.endsWith("?") },
        )
        MainScreen.tapRow(hub, "How do I reset my password?")
        val detail = main.await<FrequentlyAskedQuestionDetailFragment>().requireView()
        assertTrue("Use the account site." in AppRun.await { AppRun.texts(detail).takeIf { it.isNotEmpty() } })
        AppRun.click(detail, "Contact us")
        // The report form must open in a Custom Tab (EXTRA_SESSION present). It is checked by its
        // host and by a platform=android query parameter.
        val form = shadowOf(main).nextStartedActivity
        assertEquals("reports.example", Uri.parse(form.dataString).host)
        assertEquals("android", Uri.parse(form.dataString).getQueryParameter("platform"))
        assertTrue(form.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
