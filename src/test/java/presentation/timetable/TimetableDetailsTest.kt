/*
 * Tests of the detail screens opened from timetable rows. TimetableStart seeds the events and
 * supplies the current time and a day's length in seconds. open signs in with the given events,
 * taps a row in a sub-tab, and waits for the last expected label. It returns the screen's texts
 * sorted by their vertical position on screen, so after can read the value shown right below a
 * label. Expected dates use the app's day format in the device zone.
 */
package presentation.timetable

import android.Manifest
import android.view.View
import android.widget.TextView
import edu.fendatix.monashmobile.presentation.timetable.exams.ExamScheduleListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppHost
import testing.AppRun
import testing.DeviceCalendar
import testing.TimetableStart
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** What a tap on a row of the Timetable tab opens: the event's details, its calendar reminder, the exam schedule. */
@RunWith(RobolectricTestRunner::class)
class TimetableDetailsTest {
    private val start = TimetableStart()
    /**
     * Matches a time range with an en dash between the ends, where only the start may omit am or
     * pm, so a hyphen or a missing end suffix would fail.
     */
    private val time = Regex("[\\d.]+([ap]m)? – [\\d.]+[ap]m")

    @Before
    fun setUp() = start.setUp()

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /** The texts [root] shows, top to bottom as laid out. */
    private fun shown(root: View): List<String> = AppHost.views(root).filterIsInstance<TextView>()
        .filter { it.isShown && it.height > 0 && it.text.isNotEmpty() }
        .sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }
        .map { it.text.toString() }

    /** Taps [row] in sub-tab [position] of the tab; the screen's texts once [last] shows. */
    private fun open(position: Int, row: String, last: String, vararg events: Map<String, Any?>): List<String> {
        // Position picks the sub-tab: 0 holds classes, exams and the exam banner, and 1 holds
        // assessments.
        val tab = start.signedInWith(*events)
        start.tap(start.list(tab, position), row)
        // Waiting until the last label shows makes sure the whole screen is rendered before texts
        // are read.
        return AppRun.await { shown(tab.requireActivity().window.decorView).takeIf { last in it } }
    }

    /** The text shown right below [label]: its row's value. */
    private fun List<String>.after(label: String) = this[indexOf(label) + 1]

    /**
     * Formats epoch seconds as day without a leading zero, short English month and four-digit
     * year, in the device zone as the screen shows them.
     */
    private fun day(seconds: Int) =
        DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH).format(Instant.ofEpochSecond(seconds.toLong()).atZone(ZoneId.systemDefault()))

    @Test
    fun aClassShowsItsTitleDateTimeLocationAndStaffEachInItsRow() {
        val texts = open(0, "FIT1045 Lecture 1", "Staff", start.lecture)
        assertTrue(texts.containsAll(listOf("Lecture 1", "Algorithms")))
        // The lecture is seeded an hour after start.now, so its date is the day of now plus 3600
        // seconds.
        assertTrue(texts.after("Date"), texts.after("Date").contains(day(start.now + 3600)))
        assertTrue(texts.after("Time"), texts.after("Time").matches(time))
        assertEquals("G01, Woodside, Clayton", texts.after("Location"))
        assertEquals("Dr Ada Byron", texts.after("Staff"))
    }

    @Test
    fun anExamShowsItsDateTimeAndNotesEachInItsRow() {
        val texts = open(0, "FIT1045 Final exam", "Notes", start.exam)
        assertTrue(texts.after("Date"), texts.after("Date").contains(day(start.now + 2 * start.day)))
        assertTrue(texts.after("Time"), texts.after("Time").matches(time))
        assertEquals("Bring a pencil", texts.after("Notes"))
    }

    @Test
    fun anAssessmentShowsItsDueDateAndTheDaysLeft() {
        val texts = open(1, "Assignment 1", "Add to calendar", start.assignment)
        assertTrue(texts.containsAll(listOf("FIT2004", "Assignment 1")))
        assertTrue(texts.after("Due"), texts.after("Due").contains(day(start.now + 3 * start.day)))
        // The days-left text is two rows below Due, with the due date in between.
        assertEquals("In 3 days", texts[texts.indexOf("Due") + 2])
    }

    @Test
    fun theReminderIsAddedToTheDeviceCalendarAndRemovedAgain() {
        // A fake calendar provider plus granted read and write permissions let the reminder be
        // written without a permission prompt.
        DeviceCalendar.install()
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val tab = start.signedInWith(start.lecture)
        start.tap(start.list(tab, 0), "FIT1045 Lecture 1")
        val screen = tab.requireActivity().window.decorView
        AppRun.await { "Add to calendar".takeIf { it in shown(screen) } }
        AppRun.click(screen, "Add to calendar")
        // The button label swaps between Add and Remove, so waiting for each label confirms the
        // calendar write finished before the titles are checked.
        AppRun.await { "Remove from calendar".takeIf { it in shown(screen) } }
        assertEquals(listOf("FIT1045 Lecture 1"), DeviceCalendar.titles())
        AppRun.click(screen, "Remove from calendar")
        AppRun.await { "Add to calendar".takeIf { it in shown(screen) } }
        assertEquals(emptyList<String>(), DeviceCalendar.titles())
    }

    @Test
    fun theExamBannerOpensTheExamScheduleWithTheExam() {
        val tab = start.signedInWith(start.exam)
        start.tap(start.list(tab, 0), "Your exam timetable is out")
        // The schedule becomes the primary navigation fragment of the tab's parent manager, so
        // that manager is polled until it holds one.
        val schedule = AppRun.await { tab.parentFragmentManager.primaryNavigationFragment as? ExamScheduleListFragment }
        val texts = AppRun.await { schedule.view?.let(::shown)?.takeIf { "FIT1045" in it } }
        // In top-to-bottom order the first text is the screen's title.
        assertEquals("Exam timetable", texts.first())
        assertTrue(texts.toString(), "In 2 days" in texts)
    }
}
