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
import edu.fendatix.monashmobile.presentation.timetable.TimetableFragment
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

/** The Timetable tab from the app's start, signed in: its sub-tabs, the weekly list and the due dates from the sync. */
@RunWith(RobolectricTestRunner::class)
class TimetableTabTest {
    private val now = (System.currentTimeMillis() / 1000).toInt()
    private val day = 86400
    private val lecture = TestServer.event(
        "c1", "class", now + 3600,
        mapOf("unitCode" to "FIT1045", "classType" to "Lecture", "classTypeInstance" to 1L, "unitTitle" to "Algorithms"),
        location = TestServer.room(),
    )
    private val exam = TestServer.event(
        "e1", "exam", now + 2 * day,
        mapOf("unitCode" to "FIT1045", "notes" to "", "activityType" to "Final exam", "activityTypeCategory" to "EEXAM"),
    )
    private val assignment = TestServer.event(
        "a1", "assignment", now + 3 * day, mapOf("unitCode" to "FIT2004", "name" to "Assignment 1", "status" to "NOT_SUBMITTED"),
        kind = "assessment", end = now + 3 * day,
    )

    @Before
    fun setUp() {
        AppHost.startProviders()
        TestServer.appResources()
        TestServer.user()
    }

    @After
    fun tearDown() {
        AppHost.stop()
    }

    private fun signedInWith(vararg events: Map<String, Any?>, encumbrance: List<String> = emptyList()): TimetableFragment {
        AppHost.online()
        TestServer.meta(encumbrance = encumbrance)
        TestServer.timetable(now, events.toList())
        AppHost.signIn()
        val events = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        AppRun.await { runBlocking { events.getUpdatedAt() }.takeIf { it == now * 1000L } }
        val main = AppRun.start<MainActivity>(Intent(AppRun.app, MainActivity::class.java))
        return AppRun.await { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment } as TimetableFragment
    }

    private fun list(tab: TimetableFragment, position: Int): RecyclerView {
        tab.requireView().findViewById<ViewPager2>(R.id.vp_content).currentItem = position
        return AppRun.await {
            val page = tab.childFragmentManager.findFragmentByTag("f$position")
            page?.view?.let { AppHost.views(it).filterIsInstance<RecyclerView>().firstOrNull() }?.takeIf { it.adapter!!.itemCount > 1 }
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun theTabOpensOnTheWeekWithAnAssessmentsSubTab() {
        val tab = signedInWith()
        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tl_list_variant)
        assertEquals(listOf("All", "Assessments"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        AppRun.await { tab.childFragmentManager.findFragmentByTag("f0") as? WeeklyScheduleListFragment }
    }

    @Test
    fun theWeekListsTheSyncedEventsUnderTheirDaysWithTheSmartCardsAndTheExamBanner() {
        TestServer.smartCards(TestServer.smartCard("n1", "Enrol now", "Enrolments close Friday", now - 3600, now + 3600))
        val list = list(signedInWith(lecture, exam), 0)
        // smart card, exam timetable banner, day, class, day, exam, footer (view types of ScheduleAdapter)
        assertEquals(listOf(11, 10, 1, 3, 1, 4, 9), rows(list))
    }

    /** A card dismissed by its X leaves the week's cards and the announcements; one whose display period ended shows in neither. */
    @Test
    fun aDismissedOrEndedSmartCardIsShownNowhere() {
        TestServer.smartCards(
            TestServer.smartCard("n1", "Library hours", "Open late this week", now - 3600, now + 3600),
            TestServer.smartCard("n2", "Enrol now", "Enrolments close Friday", now - 3600, now + 3600),
            TestServer.smartCard("n3", "Orientation week", "Welcome", now - 7200, now - 3600),
        )
        val timetable = signedInWith(lecture)
        val cards = AppRun.await { list(timetable, 0).takeIf { "Enrol now" in AppRun.texts(it) } }
        assertFalse("Orientation week" in AppRun.texts(cards))
        val card = ArrayList<View>().also { cards.findViewsWithText(it, "Enrol now", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
        assertEquals(listOf("Enrol now", "Enrolments close Friday"), AppRun.texts(card))
        val dismiss = ArrayList<View>().also { card.findViewsWithText(it, "Dismiss", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single() as ImageView
        assertTrue(dismiss.isShown && dismiss.drawable != null)
        dismiss.performClick()
        AppRun.await { cards.takeIf { "Enrol now" !in AppRun.texts(it) } }
        assertTrue("Library hours" in AppRun.texts(cards))

        val main = timetable.requireActivity() as MainActivity
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.announcements).performClick()
        val shown = AppRun.await { main.await<AnnouncementsListFragment>().view?.let { AppRun.texts(it) }?.takeIf { "Library hours" in it } }
        assertFalse(shown.toString(), "Enrol now" in shown || "Orientation week" in shown)
    }

    @Test
    fun anEncumberedStudentSeesTheBlockInsteadOfTheDueDatesAndIsSentToTheEncumbranceSite() {
        val tab = signedInWith(assignment, encumbrance = listOf("SUS_SRVC"))
        list(tab, 1)
        val page = tab.childFragmentManager.findFragmentByTag("f1") as DueDatesScheduleListFragment
        val block = AppRun.await { page.binding.detail }
        assertEquals("Assessments unavailable", block.emptyErrorDisplay.title)
        block.ctaFunction!!(block.emptyErrorDisplay.message!!)
        val site = AppRun.nextActivity()
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertTrue(site.dataString!!.startsWith("https://www.northbridge.example/students/support/connect/encumbrances"))
    }

    @Test
    fun theAssessmentsListTheDueDatesByMonthAndDay() {
        val list = list(signedInWith(lecture, assignment), 1)
        // disclaimer, month, day, assignment, footer
        assertEquals(listOf(8, 0, 1, 5, 9), rows(list))
    }

    @Test
    fun signingOutClearsTheCachedTimetableAndRestartsTheApp() {
        list(signedInWith(lecture, assignment), 0)
        FirebaseAuth.getInstance().signOut()
        val events = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        AppRun.await { runBlocking { events.getUpdatedAt() }.takeIf { it == 0L } }
        assertEquals(emptyList<Any>(), runBlocking { events.eventDao.retrieveAssessmentEventsAsFlow(LocaleZoneProvider()).first() })
        assertEquals(SplashActivity::class.java.name, AppRun.nextActivity().component!!.className)
    }

    @Test
    fun aFetchThatCannotReachTheServerIsRetriedByTheAutoretryWorkOnceOnline() {
        TestServer.meta()
        TestServer.timetable(now, listOf(lecture))
        FirebaseFunctions.clear() // the Functions server can't be reached
        AppHost.signIn()
        val work = WorkManager.getInstance(AppRun.app)
        AppRun.await { work.getWorkInfosForUniqueWork("timetableAutoretry").get().singleOrNull()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }
        val events = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        assertEquals(0L, runBlocking { events.getUpdatedAt() })
        TestServer.timetable(now, listOf(lecture))
        AppHost.online()
        // the worker's own probe can't get out of Robolectric: the device stays online as the worker runs
        val connectivity = GlobalContext.get().get<AppConfigState>().stateFlow
        AppRun.await(60_000) {
            connectivity.value = ConnectivityState.REACHABLE
            work.getWorkInfosForUniqueWork("timetableAutoretry").get().single().takeIf { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertEquals(now * 1000L, runBlocking { events.getUpdatedAt() })
    }
}
