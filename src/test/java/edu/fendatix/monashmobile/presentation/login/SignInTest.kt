/*
 * Drives sign-in end to end, with a local OktaServer answering Okta's web sign-in and registered
 * handlers answering the auth-login function. signInAtOkta starts at the splash and taps the
 * sign-in button. It checks that the authorize URI carries OktaServer.CLIENT_ID, then returns the
 * server's signed-in result as the Okta activity's result. Each test follows the activities
 * started from there: onboarding on a first sign-in, the main screen for a returning user, an
 * error dialog when auth-login fails, and sign-in again after sign-out. setUp seeds app resources
 * and a new OktaServer; tearDown closes it, clears function handlers and resets AppRun.
 */
package edu.fendatix.monashmobile.presentation.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.okta.oidc.OktaAuthenticationActivity
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.onboarding.OnboardingActivity
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppRun
import testing.OktaServer
import testing.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * A new server for each test, created in setUp and closed in tearDown.
     */
    private lateinit var okta: OktaServer

    @Before
    fun setUp() {
        TestServer.appResources()
        okta = OktaServer()
    }

    @After
    fun tearDown() {
        okta.close()
        FirebaseFunctions.clear()
        AppRun.reset()
    }

    /** From the app's start, signed out: the sign-in button opens Okta's web sign-in, where the user signs in. */
    private fun signInAtOkta(): LoginHostActivity {
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val host = AppRun.start<LoginHostActivity>(AppRun.nextActivity())
        host.findViewById<View>(R.id.btn_login).performClick()
        // Other activities may be started first, so the test polls for one started for a result
        // whose component is OktaAuthenticationActivity.
        val signIn = AppRun.await { shadowOf(host).nextStartedActivityForResult?.takeIf { it.intent.isOkta() } }.intent
        @Suppress("DEPRECATION")
        val authorize = signIn.getParcelableExtra<Uri>("com.okta.auth.AUTH_URI")!!
        assertEquals(OktaServer.CLIENT_ID, authorize.getQueryParameter("client_id"))
        // Delivers the server's signed-in data as if the web sign-in had returned OK, so the host
        // carries on with Okta's tokens.
        shadowOf(host).receiveResult(signIn, Activity.RESULT_OK, okta.signedIn(signIn))
        return host
    }

    private fun Activity.awaitText(text: String) =
        AppRun.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); text.takeIf { it in AppRun.texts(this) } }

    private fun Intent.isOkta() = component?.className == OktaAuthenticationActivity::class.java.name

    @Test
    fun signsInThroughOktaAndFirebaseToOnboarding() {
        var oktaToken: Any? = null
        FirebaseFunctions.register("auth-login") { data ->
            oktaToken = (data as Map<*, *>)["jwtToken"]
            // The firebaseToken becomes the Firebase user's uid, as the currentUser assertion
            // checks; the name is passed on to onboarding.
            mapOf("firebaseToken" to "student-1", "name" to "Alex")
        }
        signInAtOkta()

        // takeUnless skips any further Okta activity and waits for the next one of the app's own.
        val next = AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        assertEquals("Alex", next.getStringExtra("name"))
        assertEquals("student-1", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(okta.idToken, oktaToken)
    }

    /** A new user's first sign-in: onboarding welcomes them by name, asks for location, then opens the main screen; at the next sign-in the app goes straight in. */
    @Test
    fun aNewUserIsOnboardedOnceFromTheWelcomeByNameToTheMainScreen() {
        TestServer.user()
        TestServer.meta()
        TestServer.authLogin()
        signInAtOkta()
        val next = AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        // While the choreographer is paused, frames come only as looper time is advanced, which
        // awaitText does in 100 ms steps.
        ShadowChoreographer.setPaused(true) // animation frames come as time passes, as on a device
        val onboarding = AppRun.start<OnboardingActivity>(next)
        // Before the reveal, only the user's name is visible.
        assertEquals(listOf("Alex"), AppRun.texts(onboarding))
        onboarding.awaitText("Next") // after the welcome's reveal
        AppRun.click(onboarding.window.decorView, "Allow location access")
        // The permission request is started as an activity whose extra lists the names asked for;
        // ACCESS_FINE_LOCATION must be first.
        val asked = AppRun.nextActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0])
        onboarding.awaitText("Welcome!")
        AppRun.click(onboarding.window.decorView, "Get started")
        assertEquals(MainActivity::class.java.name, AppRun.nextActivity().component!!.className)
        ShadowChoreographer.setPaused(false)
        // Frames held back while paused are run now, so none are left pending after onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the frames still waiting

        FirebaseAuth.getInstance().signOut() // the app starts anew signed out, and the user signs in again
        AppRun.restart()
        signInAtOkta()
        val again = AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        // Having finished onboarding, the same user goes straight to MainActivity at the second
        // sign-in.
        assertEquals(MainActivity::class.java.name, again.component!!.className)
    }

    @Test
    fun aFailedLoginShowsItsErrorAndReportsIt() {
        FirebaseFunctions.register("auth-login") {
            throw FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null)
        }
        // Every auth-login call throws INTERNAL, so no Firebase sign-in takes place.
        val host = signInAtOkta()

        val error = AppRun.await {
            // LoginErrorFragment is added as a child of the host's primary navigation fragment;
            // await polls until it appears.
            host.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<LoginErrorFragment>().firstOrNull()
        }
        val dialog = (error as DialogFragment).requireDialog().window!!.decorView
        // The dialog's texts are expected in this order and nothing else.
        assertEquals(listOf("Error code 5900", "Something went wrong", "We couldn't sign you in. Please try again.", "Try again"), AppRun.texts(dialog))
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        AppRun.click(dialog, "Try again")
        // Try again starts an activity whose data URI carries the shown code as its errorcode
        // query parameter.
        val report = AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        assertTrue(report.dataString!!, report.data!!.getQueryParameter("errorcode") == "5900")
    }

    /** Later, from the account's screen: sign-out ends the Okta session at its web sign-out and Firebase's, and the app starts anew at sign-in. */
    @Test
    fun signOutEndsTheSessionsAndStartsTheAppAnew() {
        // The documents stay on the server after the sign-out below, so the next sign-in finds an
        // existing user.
        TestServer.signIn() // the student's documents on the server; the app starts signed out
        FirebaseAuth.getInstance().signOut()
        FirebaseFunctions.register("auth-login") { mapOf("firebaseToken" to "student-1", "name" to "Alex") }
        signInAtOkta()
        AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        // After the restart the Firebase user remains, so the splash leads to MainActivity.
        AppRun.restart()
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val main = AppRun.start<MainActivity>(AppRun.nextActivity())
        main.bottomNavView.selectedItemId = R.id.nav_profile
        AppRun.await { main.findViewById<View>(R.id.account_details_row) }.performClick()
        AppRun.await { "Sign out".takeIf { AppRun.texts(main).contains(it) } }
        AppRun.click(main.window.decorView, "Sign out")
        // This Sign out is the confirmation dialog's button, not the screen's.
        AppRun.click(ShadowDialog.getLatestDialog().window!!.decorView, "Sign out")

        // The OktaServer completes the web sign-out; only after that is the next non-Okta activity
        // expected.
        okta.signOut(main)
        val next = AppRun.await { shadowOf(AppRun.app).nextStartedActivity?.takeUnless { it.isOkta() } }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        AppRun.start<SplashActivity>(next)
        // With no Firebase user, the splash leads to LoginHostActivity.
        assertEquals(LoginHostActivity::class.java.name, AppRun.nextActivity().component!!.className)
    }
}
