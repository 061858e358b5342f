/*
 * Drives the main screen under Robolectric through the app's test helpers. Each test seeds the
 * fake backend, signs a user in, and starts the activity either through splash or from a
 * notification intent. It then checks which fragment is shown or which outgoing activity was
 * started. setUp clears app state before each test and tearDown resets it after, so the tests
 * share nothing. notification() builds the open-app intent: the target goes in the "uri" extra,
 * and an optional "type" extra decides how a web link opens.
 */
package edu.fendatix.monashmobile.presentation.main

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.map.MapFragment
import edu.fendatix.monashmobile.presentation.main.news.NewsFragment
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import edu.fendatix.monashmobile.presentation.timetable.TimetableFragment
import edu.fendatix.monashmobile.presentation.zoomimage.ZoomImageActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.MainScreen.tab
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    /**
     * type defaults to null, in which case the intent carries a null "type" extra. The web-link
     * test passes "external" or "internal" to choose between a plain view intent and a Custom Tab.
     */
    private fun notification(uri: String, type: String? = null) =
        Intent("edu.fendatix.monashmobile.data.notification.action.OPEN_APP").putExtra("uri", uri).putExtra("type", type)

    @Test
    fun eachTabOpensItsScreenTheProfileTabShowsThePhotoAndBackOnATabRootLeaves() {
        // The student record is given an "image" entry holding PHOTO, so the profile tab has a
        // photo to show as its icon.
        MainScreen.signIn(TestServer.student() + ("image" to PHOTO))
        // Launch goes through the splash screen. Robolectric only records the activity that splash
        // starts, so that intent is taken and MainActivity is started from it by hand.
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val main = AppRun.start<MainActivity>(AppRun.nextActivity())
        main.await<TimetableFragment>()
        main.tab<MapFragment>(R.id.nav_map)
        main.tab<NewsFragment>(R.id.nav_news)
        main.tab<UserProfileAndSettingsFragment>(R.id.nav_profile)
        main.tab<TimetableFragment>(R.id.nav_timetable)
        // Polls until the profile menu item's icon is a BitmapDrawable; the !! on its bitmap fails
        // the test if the drawable has none.
        AppRun.await { main.bottomNavView.menu.findItem(R.id.nav_profile).icon as? BitmapDrawable }.bitmap!!

        // Back is pressed on a tab root that is not the start tab (News, not Timetable). The
        // activity must finish rather than return to the timetable.
        main.tab<NewsFragment>(R.id.nav_news)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNotificationOpensTheNewsPostItNamesAndItsImageZooms() {
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsPost("p1", "campus", "Library opens late", published = 1_700_000_000)
        MainScreen.signIn()
        // Starting from the notification opens straight onto the post named in the uri, and the
        // detail fragment receives that post's id as its "id" argument.
        val main = MainScreen.start(notification("monash://news/posts/p1"))
        val detail = main.await<NewsPostDetailFragment>()
        assertEquals("p1", detail.requireArguments().getString("id"))
        // The image view is polled until it exists and has a click listener, because the post
        // loads asynchronously and a click before that would do nothing.
        val image = AppRun.await { detail.view?.findViewById<View>(R.id.news_post_image)?.takeIf { it.hasOnClickListeners() } }
        image.performClick()
        // Robolectric records the started intent instead of launching it. The intent is then
        // started by hand, to check that ZoomImageActivity accepts it.
        val zoom = shadowOf(main).nextStartedActivity
        assertEquals(ZoomImageActivity::class.java.name, zoom.component?.className)
        AppRun.start<ZoomImageActivity>(zoom)
    }

    @Test
    fun aNotificationsWebLinkOpensInTheBrowserItsTypeNames() {
        MainScreen.signIn()
        val url = "https://www.university.example/exams"
        // The "external" type yields a plain ACTION_VIEW with no EXTRA_SESSION. The same URL with
        // "internal" carries EXTRA_SESSION, the extra that marks a Custom Tab.
        val external = shadowOf(MainScreen.start(notification(url, "external"))).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals(url, external.dataString)
        assertFalse(external.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        val internal = shadowOf(MainScreen.start(notification(url, "internal"))).nextStartedActivity
        assertEquals(url, internal.dataString)
        assertTrue(internal.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    private companion object {
        /** A 2x2 PNG, as the user document's profile photo holds it (base64). */
        const val PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="
    }
}
