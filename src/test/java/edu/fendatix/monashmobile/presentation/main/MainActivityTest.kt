package edu.fendatix.monashmobile.presentation.main

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.map.MapFragment
import edu.fendatix.monashmobile.presentation.main.news.NewsFragment
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import edu.fendatix.monashmobile.presentation.main.profile.UserProfileAndSettingsFragment
import edu.fendatix.monashmobile.presentation.splash.SplashActivity
import edu.fendatix.monashmobile.presentation.timetable.TimetableFragment
import edu.fendatix.monashmobile.presentation.zoomimage.ZoomImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = AppRun.reset()

    private fun signedIn(profile: Map<String, Any?> = TestServer.student()) {
        TestServer.appResources()
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsPost("p1", "campus", "Library opens late", published = 1_700_000_000)
        TestServer.signIn(profile = profile)
        AppRun.restart()
    }

    private fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.bottom_nav_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    @Test
    fun eachTabOpensItsScreenTheProfileTabShowsThePhotoAndBackOnATabRootLeaves() {
        signedIn(TestServer.student() + ("image" to PHOTO))
        AppRun.start<SplashActivity>(AppRun.launcherIntent())
        val main = AppRun.start<MainActivity>(AppRun.nextActivity())
        AppRun.await { main.shown() as? TimetableFragment }
        val tabs = listOf(
            R.id.nav_map to MapFragment::class.java, R.id.nav_news to NewsFragment::class.java,
            R.id.nav_profile to UserProfileAndSettingsFragment::class.java, R.id.nav_timetable to TimetableFragment::class.java,
        )
        for ((tab, screen) in tabs) {
            main.findViewById<View>(tab).performClick()
            AppRun.await { main.shown()?.takeIf { screen.isInstance(it) } }
        }
        AppRun.await { main.bottomNavView.menu.findItem(R.id.nav_profile).icon as? BitmapDrawable }.bitmap!!

        main.findViewById<View>(R.id.nav_news).performClick()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNotificationOpensTheNewsPostItNamesAndItsImageZooms() {
        signedIn()
        val intent = Intent("edu.fendatix.monashmobile.data.notification.action.OPEN_APP")
            .setClass(AppRun.app, MainActivity::class.java).putExtra("uri", "monash://news/posts/p1")
        val main = AppRun.start<MainActivity>(intent)
        val detail = AppRun.await { main.shown() as? NewsPostDetailFragment }
        assertEquals("p1", detail.requireArguments().getString("id"))
        val image = AppRun.await { detail.view?.findViewById<View>(R.id.news_post_image)?.takeIf { it.hasOnClickListeners() } }
        image.performClick()
        val zoom = shadowOf(main).nextStartedActivity
        assertEquals(ZoomImageActivity::class.java.name, zoom.component?.className)
        AppRun.start<ZoomImageActivity>(zoom)
    }

    @Test
    fun aNotificationsWebLinkOpensInTheBrowserItsTypeNames() {
        signedIn()
        fun opened(type: String, uri: String): Intent {
            val intent = Intent("edu.fendatix.monashmobile.data.notification.action.OPEN_APP")
                .setClass(AppRun.app, MainActivity::class.java).putExtra("uri", uri).putExtra("type", type)
            return shadowOf(AppRun.start<MainActivity>(intent)).nextStartedActivity
        }
        val external = opened("external", "https://www.university.example/exams")
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("https://www.university.example/exams", external.dataString)
        assertFalse(external.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        val internal = opened("internal", "https://www.university.example/exams")
        assertEquals("https://www.university.example/exams", internal.dataString)
        assertTrue(internal.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    private companion object {
        /** A 2x2 PNG, as the user document's profile photo holds it (base64). */
        const val PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="
    }
}
