package testing

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity

/** The main screen as a signed-in user reaches it: the screen each tab shows, and the tabs to tap. */
object MainScreen {
    /** The app starts anew with [TestServer]'s user signed in (what the device keeps from an earlier sign-in). */
    fun signIn(profile: Map<String, Any?> = TestServer.student()) {
        // Written first: the app reads it at every start.
        TestServer.appResources()
        TestServer.signIn(profile = profile)
        // After the sign-in, so the restarted app finds the user signed in.
        AppRun.restart()
    }

    /** MainActivity, started as the splash (or a notification, with [intent]'s action and extras) starts it. */
    fun start(intent: Intent = Intent()): MainActivity =
        AppRun.start(Intent(intent).setClass(AppRun.app, MainActivity::class.java))

    /** The screen shown in the main screen's navigation host, once its view is made. */
    fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.bottom_nav_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /** The screen of type [F], once shown. */
    inline fun <reified F : Fragment> MainActivity.await(): F = AppRun.await { shown() as? F }

    /** Taps the bottom navigation's [tab] and waits for its screen [F]. */
    inline fun <reified F : Fragment> MainActivity.tab(tab: Int): F {
        // A tap on the item selects its tab, as a user's tap does.
        findViewById<View>(tab).performClick()
        return await()
    }

    /** Taps the row under [root] that shows [text]: the nearest view around the text that takes taps. */
    fun tapRow(root: View, text: String) {
        // Matches text case-insensitively and in part; waits until such a view is shown.
        val shown = AppRun.await { ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        // Starts at the text's own view; throws NoSuchElementException when nothing up to the root
        // takes taps.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
}
