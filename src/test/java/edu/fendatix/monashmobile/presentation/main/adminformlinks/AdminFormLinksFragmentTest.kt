/*
 * Checks the admin forms screen. Both tests stub the "auth-ssoToken" callable to return a fixed
 * JWT, sign in and reach the forms screen. Each then expects an outgoing intent whose
 * Authorization header is "Bearer " plus that token. One test reaches the list from the profile
 * tab and taps a row. The other sends a browsable link through the handler the package manager
 * resolves, then follows splash to main. tearDown calls FirebaseFunctions.clear() before
 * AppRun.reset(), so the registered stub does not carry into later tests.
 */
package edu.fendatix.monashmobile.presentation.main.adminformlinks

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import app.connectivity.AppConfigState
import com.google.firebase.functions.FirebaseFunctions
import connectivity2.ConnectivityState
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.MainScreen.tab

@RunWith(RobolectricTestRunner::class)
class AdminFormLinksFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() {
        FirebaseFunctions.clear()
        AppRun.reset()
    }

    @Test
    fun theProfilesFormsListShowsTheFallbackFormsByNameAndOpensOneSignedInWithTheUsersSsoToken() {
        // The stub answers with a map holding "jwt" = "sso-token-1", which is why the expected
        // header below is "Bearer sso-token-1".
        FirebaseFunctions.register("auth-ssoToken") { mapOf("jwt" to "sso-token-1") }
        MainScreen.signIn()
        val main = MainScreen.start()
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.forms_and_applications).performClick()
        val forms = main.await<AdminFormLinksFragment>().requireView()
        // The screen's texts are read in order, and everything before the first text starting
        // "Tell us" is dropped. That text and the one after it are kept, and the await repeats
        // until both are present.
        assertEquals(
            listOf("Tell us if you have tested positive for COVID-19.", "COVID-19 self-reporting"),
            AppRun.await { AppRun.texts(forms).dropWhile { !it.startsWith("Tell us") }.take(2).takeIf { it.size == 2 } },
        )
        MainScreen.tapRow(forms, "COVID-19 self-reporting")
        // The browser intent can only start once the token has been fetched, so the started
        // activity is polled rather than read once.
        val opened = AppRun.await { shadowOf(main).nextStartedActivity }
        assertEquals("https://forms.university.example/covid19-self-reporting", opened.dataString)
        // The token travels in the Browser.EXTRA_HEADERS bundle of request headers for the page;
        // !! fails the test if that bundle is absent.
        assertEquals("Bearer sso-token-1", opened.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
    }

    /** A link to the forms site, which Android hands to the app (the manifest's app link): the app opens that form. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun anAppLinkToTheFormsSiteOpensItsFormSignedInWithTheUsersSsoToken() {
        FirebaseFunctions.register("auth-ssoToken") { mapOf("jwt" to "sso-token-1") }
        MainScreen.signIn()
        // the device is online: the app's own probes can't get out of Robolectric
        val connectivity = GlobalContext.get().get<AppConfigState>().stateFlow
        val online = GlobalScope.launch(Dispatchers.Unconfined) { connectivity.collect { connectivity.value = ConnectivityState.REACHABLE } }
        // The link is resolved against the manifest the way an app link is. Splash is then started
        // with the resolved component filled in, so AppRun.start gets an explicit intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.university.example/overload")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = AppRun.app.packageManager.resolveActivity(link, 0)!!.activityInfo
        AppRun.start<SplashActivity>(link.setComponent(ComponentName(handler.packageName, handler.name)))
        val main = AppRun.start<MainActivity>(AppRun.nextActivity())
        // Awaiting the forms fragment confirms the link was routed there before the opened intent
        // is read.
        main.await<AdminFormLinksFragment>()
        val opened = AppRun.await { shadowOf(main).nextStartedActivity }
        online.cancel()
        assertEquals("https://forms.university.example/overload", opened.dataString)
        assertEquals("Bearer sso-token-1", opened.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
    }
}
