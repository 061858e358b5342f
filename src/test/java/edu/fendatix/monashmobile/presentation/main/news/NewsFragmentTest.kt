/*
 * Checks the news feed using posts seeded on the test server. Posts from followed channels must
 * show newest first, ten per page, with more loaded when the list is scrolled to its end. A
 * refresh button must appear for posts added later, and tag chips must filter the feed. The titles
 * extension casts every adapter item to a standard descriptive post, so any other kind of item in
 * the list makes it throw.
 */
package edu.fendatix.monashmobile.presentation.main.news

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsAdapter
import app.news.NewsListItem
import com.google.android.material.chip.Chip
import newstags.NewsTagsFragment
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.tab
import testing.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    private val NewsAdapter.titles get() = items.map { ((it as NewsListItem.Standard).post.data as NewsPost.PostContent.DescriptivePost).title }

    @Test
    fun theFeedShowsTheUsersChannelsPageByPageAndANewPostOnRequest() {
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsChannel("sport", "Sport", mandatory = false)
        // Twelve campus posts, one minute apart, at base plus 60 to 720 seconds. Sport 1, at base
        // plus 900, is newer than all of them and would head the feed if shown. sport is optional
        // and not subscribed, so it must be left out.
        for (i in 1..12) TestServer.newsPost("c$i", "campus", "Campus $i", published = 1_700_000_000L + i * 60)
        TestServer.newsPost("s1", "sport", "Sport 1", published = 1_700_000_900)
        MainScreen.signIn()
        val feed = MainScreen.start().tab<NewsFragment>(R.id.nav_news)
        val list = feed.requireView().findViewById<RecyclerView>(R.id.news_feed_list)
        val adapter = list.adapter as NewsAdapter
        // The first page holds ten items, newest first: Campus 12 down to Campus 3, leaving Campus
        // 2 and 1 for the next page.
        AppRun.await { adapter.items.size.takeIf { it == 10 } }
        assertEquals((12 downTo 3).map { "Campus $it" }, adapter.titles)

        // Scrolling to the tenth item and advancing the main looper two seconds lets the smooth
        // scroll finish and trigger the next page. After that the adapter must hold all twelve
        // posts.
        list.smoothScrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppRun.await { adapter.items.size.takeIf { it == 12 } }

        // Campus 13 is added after the feed has loaded and is newer than every other post. The
        // refresh button must appear labelled new_posts_btn_lbl, and clicking it must put Campus
        // 13 first.
        TestServer.newsPost("c13", "campus", "Campus 13", published = 1_700_001_000)
        val refresh = feed.requireView().findViewById<Button>(R.id.refresh_posts_btn)
        AppRun.await { refresh.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(feed.getString(R.string.new_posts_btn_lbl), refresh.text)
        refresh.performClick()
        AppRun.await { adapter.titles.firstOrNull().takeIf { it == "Campus 13" } }
    }

    @Test
    fun aTagOfTheSubscribedChannelsShowsTheFeedsPostsOfThatTag() {
        // campus is mandatory and clubs is optional. After subscribing to clubs, all three posts
        // show newest first: k2 (300), k1 (200), c1 (100).
        TestServer.newsChannel("campus", "Campus news", tags = mapOf("library" to 1))
        TestServer.newsChannel("clubs", "Clubs", mandatory = false, tags = mapOf("events" to 2, "library" to 1))
        TestServer.newsPost("c1", "campus", "Late library", published = 1_700_000_100, tags = listOf("library"))
        TestServer.newsPost("k1", "clubs", "Club night", published = 1_700_000_200, tags = listOf("events"))
        TestServer.newsPost("k2", "clubs", "Book club", published = 1_700_000_300, tags = listOf("library"))
        MainScreen.signIn()
        TestServer.subscribe("clubs")
        val feed = MainScreen.start().tab<NewsFragment>(R.id.nav_news)
        val adapter = feed.requireView().findViewById<RecyclerView>(R.id.news_feed_list).adapter as NewsAdapter
        AppRun.await { adapter.titles.takeIf { it == listOf("Book club", "Club night", "Late library") } }

        val tags = feed.childFragmentManager.fragments.single { it is NewsTagsFragment }.requireView() as RecyclerView
        // Chips are read from the tag list's bound rows, waiting until there are three. That is
        // "all" plus one chip per tag, with "library" shown once even though both channels carry
        // it.
        val chips = AppRun.await { (0 until tags.childCount).map { tags.getChildAt(it).findViewById<Chip>(R.id.news_group_title) }.takeIf { it.size == 3 } }
        assertEquals(listOf("all", "events", "library"), chips.map { it.text.toString() })
        // Picking "events" narrows the feed to Club night; picking "all" again brings back all
        // three posts.
        chips[1].performClick()
        AppRun.await { adapter.titles.takeIf { it == listOf("Club night") } }
        chips[0].performClick()
        AppRun.await { adapter.titles.takeIf { it.size == 3 } }
    }
}
