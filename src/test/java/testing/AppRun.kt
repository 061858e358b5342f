package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app in a test as a device would: its main looper, the background work it starts, the activities it opens. */
object AppRun {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [value] gives a result (the app's work also runs on background threads). */
    fun <T : Any> await(timeoutMillis: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came within $timeoutMillis ms" }
            Thread.sleep(10)
        }
    }

    /** Lets the app run for [millis] ms: its background work and what it posts to the main looper. */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** The next activity the app starts. */
    fun nextActivity(): Intent = await { shadowOf(app).nextStartedActivity }

    /** Starts the activity [intent] names, as Android would, and runs the main looper. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The launcher's intent, as the home screen sends it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The texts [activity] shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view under [root] that shows [text]. */
    fun click(root: View, text: String) {
        val views = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        check(views.single { (it as TextView).text.toString() == text }.performClick()) { "$text does nothing" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's process starts anew with what the device keeps (a user signed in earlier): MainApplication again. */
    fun restart() {
        stopKoin()
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** After a test: Koin stopped and Firebase's apps dropped, so the next test's MainApplication starts clean. */
    fun reset() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }
}
