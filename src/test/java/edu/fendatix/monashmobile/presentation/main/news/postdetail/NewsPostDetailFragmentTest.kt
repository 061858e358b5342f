/*
 * Checks a post opened from the feed: its title and its two links. A link typed "internal" must
 * open in a Custom Tab, while one typed "external" must go to an outside viewer. A tag chip must
 * open BrareNexFragment for that tag. withText() polls the view tree until some view matches the
 * text or content description.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.news.NewsFragment
import edu.fendatix.monashmobile.presentation.main.news.groupposts.BrareNexFragment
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
class NewsPostDetailFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    /** The view under this one that shows [text] or is described by it (a link's row). */
    private fun View.withText(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT): View = AppRun.await {
        // findViewsWithText fills the list it is given, and the first match is returned. An empty
        // list gives null, and the await keeps polling on null.
        ArrayList<View>().also { findViewsWithText(it, text, flags) }.firstOrNull()
    }

    @Test
    fun aPostOfTheFeedOpensWithItsLinksAndTags() {
        val hours = "https://www.university.example/library/hours"
        val map = "https://maps.example/library"
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsPost(
            "p1", "campus", "Library opens late", published = 1_700_000_000, tags = listOf("library"),
            links = listOf(TestServer.link(hours, "Opening hours", "internal"), TestServer.link(map, "Directions", "external")),
        )
        MainScreen.signIn()
        val main = MainScreen.start()
        val feed = main.tab<NewsFragment>(R.id.nav_news).requireView().findViewById<RecyclerView>(R.id.news_feed_list)
        // The feed's first row is the only post. Its item view is polled until it is bound, then
        // clicked to open the detail.
        AppRun.await { feed.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val detail = main.await<NewsPostDetailFragment>().requireView()
        assertEquals("Library opens late", AppRun.await { detail.findViewById<TextView>(R.id.news_post_title) }.text)

        // The "internal" link must carry EXTRA_SESSION, which marks a Custom Tab. The "external"
        // one must be a plain ACTION_VIEW without it.
        detail.withText("Opening hours", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick()
        val inApp = shadowOf(main).nextStartedActivity
        assertEquals(hours, inApp.dataString)
        assertTrue(inApp.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        detail.withText("Directions", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick()
        val outside = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to map, outside.action to outside.dataString)
        assertFalse(outside.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // findViewsWithText matches text case-insensitively as a substring, so the title "Library
        // opens late" also matches "library". Only a Chip is accepted.
        AppRun.await { ArrayList<View>().also { detail.findViewsWithText(it, "library", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it is Chip } }
            .performClick()
        // The tag page receives the tag as its "tagId" argument.
        assertEquals("library", main.await<BrareNexFragment>().requireArguments().getString("tagId"))
    }
}
