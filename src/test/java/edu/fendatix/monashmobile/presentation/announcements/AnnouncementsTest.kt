/*
 * Follows an announcement from the profile tab's announcements row to its detail and out to its
 * call-to-action. backend-getSmartCards is answered with one card whose display period runs from
 * an hour before now to an hour after, and each request is recorded so the operating system field
 * can be checked. The detail is expected to print "Published" with the display period's start,
 * formatted as d MMM yyyy in the system zone. Its link must open as a Custom Tab on the card's
 * URL.
 */
package edu.fendatix.monashmobile.presentation.announcements

import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.google.firebase.functions.FirebaseFunctions
import edu.fendatix.monashmobile.R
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
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {
    /**
     * Epoch seconds when the test instance is built; the card's display period is taken relative
     * to it.
     */
    private val now = (System.currentTimeMillis() / 1000).toInt()

    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() {
        FirebaseFunctions.clear()
        AppRun.reset()
    }

    /** `backend-getSmartCards`' answer: one card shown now, with a detail body and a call-to-action to [url]. */
    private fun smartCards(url: String) = mapOf("smartCards" to listOf(mapOf(
        "id" to "n1", "title" to "Exam timetable out", "description" to "See your exams", "dismissible" to true,
        "createdAt" to 1_700_000_000, "updatedAt" to 1_700_000_000,
        "displayPeriod" to mapOf("start" to now - 3600, "end" to now + 3600),
        "action" to mapOf("detailData" to mapOf(
            "body" to "Your exam timetable is ready.",
            "primaryActionLink" to mapOf("label" to "Open timetable", "type" to "internal", "uri" to url),
        )),
    )))

    @Test
    fun theProfilesAnnouncementsListOpensAnAnnouncementWhoseCallToActionOpensItsPage() {
        val url = "https://www.university.example/exams"
        val sent = mutableListOf<Any?>()
        // Each call records its request data and returns the same single card.
        FirebaseFunctions.register("backend-getSmartCards") { data -> sent += data; smartCards(url) }
        MainScreen.signIn()
        val main = MainScreen.start()
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.announcements).performClick()
        val list = main.await<AnnouncementsListFragment>().requireView()
        // single() fails unless exactly one request had gone out by the time the list was shown.
        assertEquals("android", (sent.single() as Map<*, *>)["operatingSystem"])
        MainScreen.tapRow(list, "Exam timetable out")

        val detail = main.await<AnnouncementDetailFragment>().requireView()
        assertEquals("n1", main.await<AnnouncementDetailFragment>().requireArguments().getString("id"))
        AppRun.await { detail.takeIf { "Your exam timetable is ready." in AppRun.texts(it) } }
        // The expected date comes from the display start, now - 3600, formatted in the same system
        // zone the screen uses, so the assertion holds in any zone.
        val published = DateTimeFormatter.ofPattern("d MMM yyyy").format(Instant.ofEpochSecond(now - 3600L).atZone(ZoneId.systemDefault()))
        assertTrue(AppRun.texts(detail).toString(), "Published $published" in AppRun.texts(detail))
        AppRun.click(detail, "Open timetable")
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(url, opened.dataString)
        // CustomTabsIntent puts EXTRA_SESSION on its intent, so the extra's presence shows the
        // link was opened as a Custom Tab and not as a plain view intent.
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
