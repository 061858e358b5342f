/*
 * Checks the channel page reached from a post. A post is opened through a notification intent, and
 * tapping its channel header opens BrareNexFragment for that channel. On that page, subscribing,
 * muting and unsubscribing must each update the user's subscribedChannels entry on the test
 * server.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import android.content.Intent
import android.view.View
import android.widget.TextView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class BrareNexFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    @Test
    fun aPostsChannelOpensItsPageWhereTheUserSubscribesWithNotificationsTurnsThemOffAndUnsubscribes() {
        TestServer.newsChannel("clubs", "Clubs", mandatory = false)
        TestServer.newsPost("k1", "clubs", "Club night", published = 1_700_000_200)
        MainScreen.signIn()
        val main = MainScreen.start(Intent("edu.fendatix.monashmobile.data.notification.action.OPEN_APP").putExtra("uri", "monash://news/posts/k1"))
        // The header is matched by the content description "Clubs", the channel's name. The detail
        // fragment is looked up again on each poll because its view may not exist yet.
        val header = AppRun.await {
            ArrayList<View>().also { main.await<NewsPostDetailFragment>().view?.findViewsWithText(it, "Clubs", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull()
        }
        header.performClick()
        val page = main.await<BrareNexFragment>()
        assertEquals("clubs", page.requireArguments().getString("channelId"))
        val view = page.requireView()
        val subscribe = view.findViewById<TextView>(R.id.subscribe_button)
        // The button is clicked only once it reads "Subscribe" and is shown, since its state comes
        // from the user's document.
        AppRun.await { subscribe.takeIf { it.text == "Subscribe" && it.isShown } }.performClick()
        AppRun.await { subscribe.takeIf { it.text == "Unsubscribe" } }
        // A new subscription turns on notifications for the channel.
        assertEquals(true, TestServer.userField("subscribedChannels.clubs.notify"))

        AppRun.await { view.findViewById<View>(R.id.notification_bell).takeIf { it.isShown } }.performClick()
        // The bell's write reaches the server asynchronously, so the field is polled until it
        // reads false.
        AppRun.await { TestServer.userField("subscribedChannels.clubs.notify").takeIf { it == false } }

        subscribe.performClick()
        AppRun.await { subscribe.takeIf { it.text == "Subscribe" } }
        // Unsubscribing removes the whole clubs entry, not just its notify flag, so the field
        // reads null.
        assertEquals(null, TestServer.userField("subscribedChannels.clubs"))
    }
}
