package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen as the splash opens it for a signed-in user ([TestServer.startSession]), on its profile tab. */
object ProfileScreens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun openProfileTab(): MainActivity {
        TestServer.appResources()
        // The session starts before the activity, so the main screen opens for a signed-in user.
        TestServer.startSession()
        idle()
        val app = RuntimeEnvironment.getApplication()
        // The flags the splash starts MainActivity with.
        val intent = Intent(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Built here, not through AppRun.start, so AppRun.close does not destroy it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Selecting the item navigates as a tap does.
        activity.bottomNavView.selectedItemId = R.id.nav_profile
        idle()
        return activity
    }

    /** The hub's mPass row, with [transactions] (id to status, dated [TRANSACTION_DATE]) on the user's document. */
    fun MainActivity.openMPass(vararg transactions: Pair<String, String>) {
        // update needs users/{uid} to exist: openProfileTab's session wrote it.
        TestServer.updateUser("profile.mPassBalance", 12.5)
        TestServer.updateUser("profile.barcodeEncoding", "30000001")
        // Keyed by id: "t1" to "PENDING" becomes transactions.t1 = {status PENDING, amount 20.0,
        // date TRANSACTION_DATE}.
        TestServer.updateUser("transactions", transactions.associate { (id, status) ->
            id to mapOf("status" to status, "amount" to 20.0, "date" to TRANSACTION_DATE)
        })
        idle()
        // The row in the fragment shown now, the hub.
        shownFragment.requireView().findViewById<View>(R.id.m_pass).performClick()
        idle()
    }

    /**
     * Epoch milliseconds.
     */
    const val TRANSACTION_DATE = 1_767_225_600_000L

    /** The fragment the main screen's navigation shows now (a dialog destination included). */
    val MainActivity.shownFragment: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.bottom_nav_container)!!.childFragmentManager.fragments.last()

    /** The texts of the visible text views under this view, in layout order. */
    fun View.visibleTexts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
        else -> emptyList()
    }

    /** Idles the main looper until [done] holds (work of other threads posts to it), for at most [millis]. */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // Checked before each wait; at the deadline it returns without failing, unlike
        // AppRun.await.
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeps first, so background threads can post before the looper runs.
            Thread.sleep(20)
            idle()
        }
    }
}
