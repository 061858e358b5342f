/*
 * Drives the signed-in Timetable tab under Robolectric. Each test first writes the server's data
 * through TestServer and FirebaseFunctions, then has TimetableStart sign in and open the tab. It
 * then polls the app with AppRun.await before asserting on views, the timetable cache or the
 * intents the app starts. JUnit runs setUp before each test and tearDown after it, and
 * AppHost.stop there signs out and stops Koin so that the next test's app starts fresh. The lists
 * are checked as sequences of adapter view types rather than by their texts.
 */
package presentation.timetable

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.announcements.AnnouncementsListFragment
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.dao.UserTimetableEventDatasetDao
import kotlinx.coroutines.runBlocking
import androidx.work.WorkInfo
import app.connectivity.AppConfigState
import connectivity2.ConnectivityState
import com.google.firebase.functions.FirebaseFunctions
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import com.google.firebase.auth.FirebaseAuth
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import org.robolectric.RobolectricTestRunner
import testing.AppHost
import testing.AppRun
import testing.MainScreen.await
import testing.MainScreen.tab
import testing.TestServer
import testing.TimetableStart

/** The Timetable tab from the app's start, signed in: its sub-tabs, the weekly list and the due dates from the sync. */
@RunWith(RobolectricTestRunner::class)
class TimetableTabTest {
    /**
     * Shared by every test: it supplies the clock (now), the sample events (lecture, exam,
     * assignment) and the helpers that sign in and return the tab or one of its lists.
     */
    private val start = TimetableStart()

    @Before
    fun setUp() = start.setUp()

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /**
     * Maps each adapter position to its view type, so an assertion checks the order and kind of
     * rows. It throws if the list has no adapter yet.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun theTabOpensOnTheWeekWithAnAssessmentsSubTab() {
        // With no events passed, the tab opens on an empty timetable.
        val tab = start.signedInWith()
        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tl_list_variant)
        assertEquals(listOf("All", "Assessments"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // FragmentStateAdapter tags each page "f" followed by its item id, so "f0" is the first
        // page once the pager has created it.
        AppRun.await { tab.childFragmentManager.findFragmentByTag("f0") as? WeeklyScheduleListFragment }
    }

    @Test
    fun theWeekListsTheSyncedEventsUnderTheirDaysWithTheSmartCardsAndTheExamBanner() {
        // The card's display window runs from 3600 before now to 3600 after, so it is live when
        // the list loads.
        TestServer.smartCards(TestServer.smartCard("n1", "Enrol now", "Enrolments close Friday", start.now - 3600, start.now + 3600))
        val list = start.list(start.signedInWith(start.lecture, start.exam), 0)
        // smart card, exam timetable banner, day, class, day, exam, footer (view types of ScheduleAdapter)
        assertEquals(listOf(11, 10, 1, 3, 1, 4, 9), rows(list))
    }

    /** A card dismissed by its X leaves the week's cards and the announcements; one whose display period ended shows in neither. */
    @Test
    fun aDismissedOrEndedSmartCardIsShownNowhere() {
        // n1 and n2 are live now; n3's window closed 3600 before now, so it must not show
        // anywhere.
        TestServer.smartCards(
            TestServer.smartCard("n1", "Library hours", "Open late this week", start.now - 3600, start.now + 3600),
            TestServer.smartCard("n2", "Enrol now", "Enrolments close Friday", start.now - 3600, start.now + 3600),
            TestServer.smartCard("n3", "Orientation week", "Welcome", start.now - 7200, start.now - 3600),
        )
        val timetable = start.signedInWith(start.lecture)
        // Cards arrive after the list first draws, so this polls until the card's title appears
        // and then reuses that list.
        val cards = AppRun.await { start.list(timetable, 0).takeIf { "Enrol now" in AppRun.texts(it) } }
        assertFalse("Orientation week" in AppRun.texts(cards))
        // single() fails on zero or several matches. The match's parent is taken as the card,
        // whose texts must be exactly its title and body.
        val card = ArrayList<View>().also { cards.findViewsWithText(it, "Enrol now", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
        assertEquals(listOf("Enrol now", "Enrolments close Friday"), AppRun.texts(card))
        // The dismiss button has no text, so it is found by its content description.
        val dismiss = ArrayList<View>().also { card.findViewsWithText(it, "Dismiss", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single() as ImageView
        assertTrue(dismiss.isShown && dismiss.drawable != null)
        dismiss.performClick()
        AppRun.await { cards.takeIf { "Enrol now" !in AppRun.texts(it) } }
        // Library hours staying shows that only the tapped card went, not every card.
        assertTrue("Library hours" in AppRun.texts(cards))

        val main = timetable.requireActivity() as MainActivity
        // Announcements are reached the way a user would reach them: through the profile tab's
        // entry.
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.announcements).performClick()
        // Waiting for Library hours makes sure the announcements have loaded; without it, an empty
        // list would pass the absence check below.
        val shown = AppRun.await { main.await<AnnouncementsListFragment>().view?.let { AppRun.texts(it) }?.takeIf { "Library hours" in it } }
        assertFalse(shown.toString(), "Enrol now" in shown || "Orientation week" in shown)
    }

    @Test
    fun anEncumberedStudentSeesTheBlockInsteadOfTheDueDatesAndIsSentToTheEncumbranceSite() {
        // The assignment is there to be hidden: the encumbrance should replace the due dates with
        // the block.
        val tab = start.signedInWith(start.assignment, encumbrance = listOf("SUS_SRVC"))
        // Selecting page 1 (Assessments) makes the pager create the "f1" fragment.
        tab.requireView().findViewById<ViewPager2>(R.id.vp_content).currentItem = 1
        val page = AppRun.await { tab.childFragmentManager.findFragmentByTag("f1") as? DueDatesScheduleListFragment }
        val block = AppRun.await { page.binding.detail }
        assertEquals("Assessments unavailable", block.emptyErrorDisplay.title)
        // Calls the block's action directly with its message instead of tapping a button.
        block.ctaFunction!!(block.emptyErrorDisplay.message!!)
        val site = AppRun.nextActivity()
        assertEquals(Intent.ACTION_VIEW, site.action)
        // Checked as a prefix, so the URL may carry extra parameters.
        assertTrue(site.dataString!!.startsWith("https://www.northbridge.example/students/support/connect/encumbrances"))
    }

    @Test
    fun theAssessmentsListTheDueDatesByMonthAndDay() {
        val list = start.list(start.signedInWith(start.lecture, start.assignment), 1)
        // disclaimer, month, day, assignment, footer
        assertEquals(listOf(8, 0, 1, 5, 9), rows(list))
    }

    @Test
    fun signingOutClearsTheCachedTimetableAndRestartsTheApp() {
        // Loading the week first fills the cache that signing out must clear.
        start.list(start.signedInWith(start.lecture, start.assignment), 0)
        FirebaseAuth.getInstance().signOut()
        val events = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        // A zero timestamp means the cache was cleared. Clearing runs asynchronously, so this
        // polls.
        AppRun.await { runBlocking { events.getUpdatedAt() }.takeIf { it == 0L } }
        assertEquals(emptyList<Any>(), runBlocking { events.eventDao.retrieveAssessmentEventsAsFlow(LocaleZoneProvider()).first() })
        assertEquals(SplashActivity::class.java.name, AppRun.nextActivity().component!!.className)
    }

    @Test
    fun aFailedFetchShowsTheErrorPageWhoseTryAgainButtonFetchesTheWeek() {
        // Online and with documents in place, so the only thing that fails is the Functions call.
        AppHost.online()
        TestServer.meta()
        TestServer.timetable(start.now, listOf(start.lecture))
        FirebaseFunctions.clear() // the Functions server can't be reached
        AppHost.signIn()
        val tab = start.main()
        val page = AppRun.await { tab.childFragmentManager.findFragmentByTag("f0")?.view }
        AppRun.await { "Try again".takeIf { it in AppRun.texts(page) } }
        assertTrue(AppRun.texts(page).contains("Couldn't load your timetable"))
        // Registering the handler after the failure makes the retry the first call that can
        // succeed.
        FirebaseFunctions.register("users-allEvents") { listOf(start.lecture) }
        AppRun.click(page, "Try again")
        // One day, one class and the footer: no cards or banner are set up in this test.
        assertEquals(listOf(1, 3, 9), rows(start.list(tab, 0)))
    }

    @Test
    fun aFetchThatCannotReachTheServerIsRetriedByTheAutoretryWorkOnceOnline() {
        // AppHost.online is left out here, so the first fetch fails and the app enqueues its
        // unique timetableAutoretry work.
        TestServer.meta()
        TestServer.timetable(start.now, listOf(start.lecture))
        FirebaseFunctions.clear() // the Functions server can't be reached
        AppHost.signIn()
        val work = WorkManager.getInstance(AppRun.app)
        AppRun.await { work.getWorkInfosForUniqueWork("timetableAutoretry").get().singleOrNull()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }
        val events = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        // Nothing is cached yet: the failed fetch wrote no timestamp.
        assertEquals(0L, runBlocking { events.getUpdatedAt() })
        // Written again so that the worker's fetch finds the timetable.
        TestServer.timetable(start.now, listOf(start.lecture))
        AppHost.online()
        // the worker's own probe can't get out of Robolectric: the device stays online as the worker runs
        val connectivity = GlobalContext.get().get<AppConfigState>().stateFlow
        // The timeout is raised to 60 s because WorkManager waits for its network constraint
        // before it runs the work.
        AppRun.await(60_000) {
            connectivity.value = ConnectivityState.REACHABLE
            work.getWorkInfosForUniqueWork("timetableAutoretry").get().single().takeIf { it.state == WorkInfo.State.SUCCEEDED }
        }
        // The cache's timestamp after the retry equals the timetable's time given to TestServer,
        // multiplied by 1000.
        assertEquals(start.now * 1000L, runBlocking { events.getUpdatedAt() })
    }
}
