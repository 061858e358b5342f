/*
 * Checks the academic results screen, opened from the profile hub, against a local HttpServer that
 * answers the academic records path. openResults() starts the server, opens the profile tab, sets
 * the Koin property academic_api_base_url to the server and taps the results card. The handler
 * records each request's Authorization header in authorizations, then answers with the given
 * status and JSON body. shows() waits for visible text that contains a string. tearDown stops the
 * server, so each test must call openResults first.
 */
package edu.fendatix.monashmobile.presentation.main.pririrex

import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding2
import com.sun.net.httpserver.HttpServer
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testing.AppHost
import testing.AppRun
import org.robolectric.RobolectricTestRunner
import testing.ProfileScreens
import testing.ProfileScreens.shownFragment
import testing.ProfileScreens.visibleTexts
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PririRexFragmentTest {
    private lateinit var server: HttpServer
    /**
     * One entry per request, in arrival order; null when a request had no Authorization header.
     */
    private val authorizations = mutableListOf<String?>()

    @After
    fun tearDown() {
        AppRun.reset()
        server.stop(0)
    }

    /** The hub's academic results row, with the REST API (academic_api_base_url) answering [status] and [body]. */
    private fun openResults(status: Int, body: String): MainActivity {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/academic-records") { exchange ->
                authorizations.add(exchange.requestHeaders.getFirst("Authorization"))
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length is the byte count of the UTF-8 body, which can differ from
                // its character count.
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val activity = ProfileScreens.openProfileTab()
        // The base URL is set before the card is tapped, so the results screen's fetches go to
        // this server.
        GlobalContext.get().setProperty("academic_api_base_url", "http://127.0.0.1:${server.address.port}/")
        activity.openResults()
        return activity
    }

    private fun MainActivity.openResults() {
        DataBindingUtil.getBinding<SettingsBinding2>(shownFragment.requireView())!!.mCard.performClick()
        ProfileScreens.idle()
    }

    private fun MainActivity.shows(text: String): Boolean {
        // Waits up to 30 seconds for the text, then repeats the check so the caller gets a
        // Boolean.
        ProfileScreens.idleUntil(30_000) { shownFragment.requireView().visibleTexts().any { it.contains(text) } }
        return shownFragment.requireView().visibleTexts().any { it.contains(text) }
    }

    /**
     * Academic results: the API's courses, fetched with the user's Firebase ID token, listed by teaching period and unit;
     * reopened from the cache, the header shows the course picked (a double degree: both courses list the same unit).
     */
    @Test
    fun listsTheUsersResults() {
        // Both courses list this same period and unit, so the unit text alone cannot tell which
        // course is shown. Only their WAM and GPA values differ.
        val unit = """{"description":"Semester 1, 2026","units":[
            {"unitCode":"FIT1045","unitTitle":"Introduction to programming","mark":85,"grade":"HD","resultType":"FINAL","status":"COMPLETED"}]}"""
        val activity = openResults(200, """{"courses":[{"courseCode":"C2001","title":"Bachelor of Science",
            "courseAttemptStatus":"ENROLLED","WAM":"80.5","GPA":"3.5","data":[$unit]},{"courseCode":"C2000","title":"Bachelor of Computer Science",
            "courseAttemptStatus":"ENROLLED","WAM":"77.25","GPA":"3.1","data":[$unit]}]}""")
        assertTrue(activity.shows("Introduction to programming"))
        assertTrue(activity.shows("Semester 1, 2026"))
        // Every recorded header must be a Bearer value and must not contain the literal "<TOKEN>".
        // The message prints the list if the check fails.
        assertTrue(authorizations.toString(), authorizations.isNotEmpty() && authorizations.all { it!!.startsWith("Bearer ") && "<TOKEN>" !in it })

        // The request count is taken before the screen is reopened. It must be unchanged at the
        // end, proving the reopened screen came from the cache.
        val requests = authorizations.size
        activity.onBackPressedDispatcher.onBackPressed()
        activity.openResults()
        assertTrue(activity.shows("Introduction to programming"))
        // Selecting spinner index 1 picks the second course, C2000, whose WAM 77.25 and GPA 3.1
        // must then be shown.
        AppHost.views(activity.shownFragment.requireView()).filterIsInstance<Spinner>().single().setSelection(1)
        assertTrue(activity.shownFragment.requireView().visibleTexts().toString(), activity.shows("77.25") && activity.shows("3.1"))
        assertEquals(requests, authorizations.size)
    }

    /** An encumbrance on the account (ERR4001): its notice instead of results, once every fetch has failed. */
    @Test
    fun encumbranceIsShown() {
        val activity = openResults(403, """{"result":null,"error":"ERR4001"}""")
        // The message prints the visible texts, so a failure shows what appeared instead of the
        // notice.
        assertTrue(activity.shownFragment.requireView().visibleTexts().toString(), activity.shows(activity.getString(R.string.academic_results_encumbrance_title)))
        assertTrue(activity.shows(activity.getString(R.string.retry)))
    }
}
