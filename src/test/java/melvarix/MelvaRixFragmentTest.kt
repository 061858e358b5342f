/*
 * Robolectric test of the channels list opened from the news feed. It seeds three channels and
 * subscribes the user only to "clubs". It checks that subscribed and non-optional channels show
 * while the unsubscribed optional one does not. It then checks that tapping a row opens the
 * channel page with the channel id as its argument.
 */
package melvarix

import android.view.View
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
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.MainScreen.tab
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class MelvaRixFragmentTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    @Test
    fun theFeedsChannelsButtonListsTheUsersChannelsNotOthersAndOneOpensItsPage() {
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsChannel("clubs", "Clubs", mandatory = false)
        TestServer.newsChannel("sport", "Sport", mandatory = false)
        MainScreen.signIn()
        // "sport" is optional and left unsubscribed, so its absence below shows optional channels
        // appear only when subscribed.
        TestServer.subscribe("clubs")
        val main = MainScreen.start()
        main.tab<NewsFragment>(R.id.nav_news).requireView().findViewById<View>(R.id.channels_button).performClick()
        val channels = main.await<MelvaRixFragment>().requireView()
        // The list fills asynchronously, so its texts are polled until "Clubs" shows.
        val shown = AppRun.await { AppRun.texts(channels).takeIf { "Clubs" in it } }
        assertTrue("Campus news" in shown)
        assertFalse("Sport" in shown)
        MainScreen.tapRow(channels, "Clubs")
        // The channel page receives the tapped channel's id under the "channelId" argument.
        assertEquals("clubs", main.await<BrareNexFragment>().requireArguments().getString("channelId"))
    }
}
