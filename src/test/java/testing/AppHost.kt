package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.connectivity.AppConfigState
import app.user.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the Android host does around the app that Robolectric leaves out, and waits on the app's background work. */
object AppHost {
    /**
     * androidx.startup's provider, which Android creates as the app starts: it initialises WorkManager. The app runs in
     * its default process, named after the package as Android names it (Robolectric leaves the name out), where
     * WorkManager runs the work itself.
     */
    fun startProviders() {
        // Set before the provider is set up: WorkManager, initialised through it, reads this name
        // to find it runs in the default process.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        // The authority androidx.startup's manifest entry declares: the package name, then
        // ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.androidx-startup")
    }

    /**
     * The device reaches the internet, as the app's connectivity probe finds on a connected device (Robolectric has no
     * network: the probe the app starts in the foreground fails and reports the internet unreachable), and the system
     * finds the device's network validated (WorkManager's network constraint waits for that).
     */
    fun online() {
        // Overrides what the failed probe reported. GlobalContext.get() throws while no Koin runs,
        // so the app must have started.
        GlobalContext.get().get<AppConfigState>().stateFlow.value = ConnectivityState.REACHABLE
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also {
            // Both capabilities: WorkManager's network constraint also waits for VALIDATED, so
            // INTERNET alone leaves work waiting.
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Only the active network gets them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * Ends a test's app: the user signed out (the app runs its logout), Koin stopped, Functions handlers dropped. The
     * Firebase app stays, as the app's FirebaseInstances keep its Firestore and Auth for the process (Robolectric keeps
     * the process between tests), so the next test's app starts signed out.
     */
    fun stop() {
        // Read before the sign-out, which leaves currentUser null.
        val signedIn = FirebaseAuth.getInstance().currentUser != null
        FirebaseAuth.getInstance().signOut()
        // Runs the Auth state listeners that the sign-out posts.
        shadowOf(Looper.getMainLooper()).idle()
        // a shown screen runs the app's logout (the cache cleared through Koin, then the splash): it ends before this
        // app's Koin does, or it clears the next test's app
        if (signedIn) runCatching { AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == SplashActivity::class.java.name } } }
        // Activities go first, while Koin still serves them, then Koin itself.
        AppRun.close()
        AppRun.stopApp()
        // Handlers registered by this test (auth-login, users-allEvents, ...) go, so the next test
        // registers its own.
        FirebaseFunctions.clear()
    }

    /**
     * Signs in as the sign-in screen ends: the app exchanges the university's token for the Firebase user [uid]
     * (`auth-login`), then listens to the user's documents (write them first: [TestServer.user], [TestServer.meta]).
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun signIn(uid: String = "student-1") {
        TestServer.authLogin(uid)
        val user = GlobalContext.get().get<UserSessionManager>()
        var name: String? = null
        // Launched, not awaited here: await below keeps the main looper running while the exchange
        // goes on.
        GlobalScope.launch { name = user.exchangeTokens(UserSessionManager.LoginTokens("okta-id-token")) }
        // Done only once the exchange returned a name and the user's profile arrived. Without
        // users/{uid} this fails after 10 s.
        AppRun.await { name?.takeIf { user.profile != null } }
    }

    /** [root] and every view below it. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
