package edu.fendatix.monashmobile.presentation.main.adminformlinks

import android.provider.Browser
import android.view.View
import com.google.firebase.functions.FirebaseFunctions
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        FirebaseFunctions.register("auth-ssoToken") { mapOf("jwt" to "sso-token-1") }
        MainScreen.signIn()
        val main = MainScreen.start()
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile).requireView().findViewById<View>(R.id.forms_and_applications).performClick()
        val forms = main.await<AdminFormLinksFragment>().requireView()
        assertEquals(
            listOf("Tell us if you have tested positive for COVID-19.", "COVID-19 self-reporting"),
            AppRun.await { AppRun.texts(forms).dropWhile { !it.startsWith("Tell us") }.take(2).takeIf { it.size == 2 } },
        )
        MainScreen.tapRow(forms, "COVID-19 self-reporting")
        val opened = AppRun.await { shadowOf(main).nextStartedActivity }
        assertEquals("https://forms.university.example/covid19-self-reporting", opened.dataString)
        assertEquals("Bearer sso-token-1", opened.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
    }
}
