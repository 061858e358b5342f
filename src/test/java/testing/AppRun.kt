package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import edu.fendatix.monashmobile.app.AppLifecycleManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the app in a test as a device would: its main looper, the background work it starts, the activities it opens. */
object AppRun {
    /**
     * Looked up on each read: Robolectric makes a new Application for every test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [value] gives a result (the app's work also runs on background threads). */
    fun <T : Any> await(timeoutMillis: Long = 10_000, value: () -> T?): T {
        // A wall-clock deadline: background threads run in real time while the looper stands.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null means not yet; the first non-null result ends the wait.
            value()?.let { return it }
            // Checked after a try, so [value] is looked at at least once, even with a timeout of
            // 0. Throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "nothing came within $timeoutMillis ms" }
            // Gives background threads time to post before the next idle.
            Thread.sleep(10)
        }
    }

    /** Lets the app run for [millis] ms: its background work and what it posts to the main looper. */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        // do-while: the looper runs at least once, even for millis <= 0.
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
        // The intent must name a component; the !! throws otherwise.
        val type = Class.forName(intent.component!!.className) as Class<A>
        // Recorded so that close destroys it.
        val controller = Robolectric.buildActivity(type, intent).also { started += it }
        // setup runs create, start, postCreate, resume and visible; the idle then runs what those
        // posted.
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Only activities started through [start]; an activity built with Robolectric elsewhere is not
     * closed by [close].
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** The launcher's intent, as the home screen sends it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The texts [activity] shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        // A hidden or gone view hides everything under it.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and other TextView subclasses count too.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view under [root] that shows [text]. */
    fun click(root: View, text: String) {
        // FIND_VIEWS_WITH_TEXT matches any view containing the text, case-insensitively.
        val views = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Only an exact match counts. single throws on none or on several; performClick is false
        // when the view has no click listener.
        check(views.single { (it as TextView).text.toString() == text }.performClick()) { "$text does nothing" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The app's process starts anew with what the device keeps (a user signed in earlier): MainApplication again, and
     * the process lifecycle attached to it, as the manifest's androidx.startup provider does on a device (Robolectric
     * creates manifest providers only when something queries them, and keeps library statics from test to test).
     */
    fun restart() {
        // Koin is stopped first, so the app's onCreate sets up a fresh one.
        stopApp()
        app.onCreate()
        // The library's internal init, under its Kotlin-mangled name; static, hence the null
        // receiver.
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process", Context::class.java).invoke(null, app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * After a test: the activities it started closed (the process lifecycle goes back to stopped), the user signed out, Koin stopped,
     * Firestore's documents gone and Firebase's apps dropped, so the next test's MainApplication starts clean.
     */
    fun reset() {
        // Activities close before the sign-out, so their screens react no more.
        close()
        clean()
        // the app's process-wide work (the push token registration, which logs its failure to Crashlytics) ends while
        // Firebase is there: a log after it went throws, and Crashlytics' handler then ends the JVM
        val work = ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job.apply { cancelChildren() }
        // Waits until no child job remains; after 10 s the reset goes on regardless.
        runCatching { await { work.children.none().takeIf { it } } }
        stopApp()
        // Last: the work above ended while Firebase was still there.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * The app's process ends: Koin stopped, and the app's observer of the process lifecycle gone with it (Robolectric
     * keeps ProcessLifecycleOwner from app to app, and each app's observer would probe connectivity at every start).
     */
    fun stopApp() {
        // getOrNull: with Koin never started or already stopped there is nothing to remove.
        GlobalContext.getOrNull()?.getOrNull<AppLifecycleManager>()?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        stopKoin()
    }

    /** Closes the activities [start] started: their screens' work ends with them (a late logout cleanup among it). */
    fun close() {
        // Each on its own: an activity already destroyed does not keep the others from closing.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        // Advances the main looper's clock by 1 s, running posts delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The server side as new: no user signed in, no Firestore documents or listeners (a test that ends without [reset]
     * leaves them in the process, and the app keeps its Auth and Firestore for the process).
     */
    fun clean() {
        FirebaseAuth.getInstance().signOut()
        // The sign-out's listeners run before the documents go.
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseFirestore.getInstance().clear()
    }
}
