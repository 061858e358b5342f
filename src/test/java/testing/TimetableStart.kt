package testing

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dao.UserTimetableEventDatasetDao
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.timetable.TimetableFragment
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The Timetable tab from the app's start: signed in, the timetable synced through Functions into Room, MainActivity. */
class TimetableStart {
    /**
     * Seconds since the epoch, as an Int; the event times below are offsets from it.
     */
    val now = (System.currentTimeMillis() / 1000).toInt()
    val day = 86400
    val lecture = TestServer.event(
        "c1", "class", now + 3600,
        mapOf("unitCode" to "FIT1045", "classType" to "Lecture", "classTypeInstance" to 1L, "unitTitle" to "Algorithms",
            "staff" to "Dr Ada Byron"),
        location = TestServer.room(),
    )
    val exam = TestServer.event(
        "e1", "exam", now + 2 * day,
        mapOf("unitCode" to "FIT1045", "notes" to "Bring a pencil", "activityType" to "Final exam", "activityTypeCategory" to "EEXAM"),
    )
    val assignment = TestServer.event(
        "a1", "assignment", now + 3 * day, mapOf("unitCode" to "FIT2004", "name" to "Assignment 1", "status" to "NOT_SUBMITTED"),
        kind = "assessment", end = now + 3 * day,
    )

    /** Call in @Before: the app's providers, the server's documents every start reads, the user's document. */
    fun setUp() {
        AppHost.startProviders()
        TestServer.appResources()
        TestServer.user()
    }

    /**
     * Syncs before starting MainActivity, so the tab opens on a Room that already holds the
     * events.
     */
    fun signedInWith(vararg events: Map<String, Any?>, encumbrance: List<String> = emptyList()): TimetableFragment {
        synced(*events, encumbrance = encumbrance)
        return main()
    }

    /** The user signed in, with [events] synced into Room as the app's sync writes them. */
    fun synced(vararg events: Map<String, Any?>, encumbrance: List<String> = emptyList()) {
        // The server's meta and timetable are in place before signIn, whose sync the wait below
        // watches.
        AppHost.online()
        TestServer.meta(encumbrance = encumbrance)
        TestServer.timetable(now, events.toList())
        AppHost.signIn()
        val dao = GlobalContext.get().get<UserTimetableEventDatasetDao>()
        // Waits until the stored updated-at is now in milliseconds; the Long factor keeps now *
        // 1000 from overflowing Int.
        AppRun.await { runBlocking { dao.getUpdatedAt() }.takeIf { it == now * 1000L } }
    }

    /** MainActivity started, on its first tab. */
    fun main(): TimetableFragment {
        val main = AppRun.start<MainActivity>(Intent(AppRun.app, MainActivity::class.java))
        // The cast throws if the first tab is not a TimetableFragment.
        return AppRun.await { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment } as TimetableFragment
    }

    /** The list of sub-tab [position] once laid out on the screen with its rows (not only in its adapter). */
    fun list(tab: TimetableFragment, position: Int): RecyclerView {
        tab.requireView().findViewById<ViewPager2>(R.id.vp_content).currentItem = position
        return AppRun.await {
            // FragmentStateAdapter tags each page "f" plus its item id, which is the position by
            // default.
            val page = tab.childFragmentManager.findFragmentByTag("f$position")
            page?.view?.let { AppHost.views(it).filterIsInstance<RecyclerView>().firstOrNull() }
                ?.takeIf { it.adapter!!.itemCount > 1 && it.height > 0 && it.childCount > 1 }
        }
    }

    /** Taps the row of [list] that shows [text], scrolling down to it. */
    fun tap(list: RecyclerView, text: String) {
        AppRun.await {
            // Only rows laid out can match; otherwise scroll half a screen and give null so the
            // wait retries.
            ArrayList<View>().also { list.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
                ?: null.also { list.scrollBy(0, list.height / 2) }
        }
        MainScreen.tapRow(list, text)
    }
}
