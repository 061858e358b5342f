/*
 * Signs in with no user document, boots from the splash into InitialLoadActivity, and checks that
 * nothing is started until TestServer.writeUser creates the document. Then MainActivity is started
 * and the load screen finishes.
 */
package edu.fendatix.monashmobile.presentation.login

import edu.fendatix.monashmobile.presentation.main.MainActivity
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class InitialLoadActivityTest {
    @After
    fun tearDown() = AppRun.reset()

    /** Signed in before the backend wrote the user's document: the initial load waits for it, then opens the main screen. */
    @Test
    fun waitsForTheUserDocumentThenOpensTheMainScreen() {
        TestServer.appResources()
        TestServer.signIn(profile = null)
        AppRun.restart()
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val load = AppRun.start<InitialLoadActivity>(AppRun.nextActivity())
        AppRun.idle()
        // peek leaves the started-activity queue as it is, so null here means the load is still
        // waiting for the document.
        assertEquals(null, shadowOf(AppRun.app).peekNextStartedActivity())

        TestServer.writeUser()
        assertEquals(MainActivity::class.java.name, AppRun.nextActivity().component!!.className)
        assertEquals(true, load.isFinishing)
    }
}
