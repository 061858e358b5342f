/*
 * Drives both push paths from delivery to tap. One is the messaging service handed an FCM RECEIVE
 * intent whose _pushyPayload extra carries the message as one JSON string. The other is a
 * broadcast to the app's own package on the "pushy.me" action. Both must post a notification on
 * the "general" channel with an icon. Replaying each notification's content intent must end on the
 * news post detail for the id named in the payload's uri. AppRun.clean before and AppRun.reset
 * after keep one test's app state out of the next.
 */
package edu.fendatix.monashmobile.data.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import testing.MainScreen
import testing.MainScreen.await
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @Before
    fun setUp() = AppRun.clean()

    @After
    fun tearDown() = AppRun.reset()

    /** A push message, through FCM (Pushy's payload) or Pushy itself, is shown on the app's channel; its tap opens the post it names. */
    @Test
    fun aPushMessageFromFcmOrPushyIsShownAndItsTapOpensThePostItNames() {
        TestServer.newsChannel("campus", "Campus news")
        TestServer.newsPost("p1", "campus", "Library opens late", published = 1_700_000_000)
        MainScreen.signIn()
        // The FCM path: the service is built and created by Robolectric, then given the intent
        // directly.
        Robolectric.buildService(FCMNotificationService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m1")
                .putExtra("_pushyPayload", """{"_pushyId":"fcm-1","title":"Library","body":"Opens late tonight","uri":"monash://news/posts/p1"}""")
        )
        AppRun.app.sendBroadcast(
            Intent("pushy.me").setPackage(AppRun.app.packageName).putExtra("_pushyId", "pushy-1")
                .putExtra("title", "Campus").putExtra("body", "News from campus").putExtra("uri", "monash://news/posts/p1")
                .putExtra("badge", 1) // Pushy hands a payload's numbers on as numbers
        )
        val manager = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java))
        // Posting may lag the deliveries, so the test polls until exactly two notifications are
        // shown; takeIf yields null for any other count, which keeps await waiting.
        val shown = AppRun.await { manager.allNotifications.takeIf { it.size == 2 } }
        assertEquals(
            setOf("general: Library, Opens late tonight", "general: Campus, News from campus"),
            shown.map { "${it.channelId}: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}, ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }.toSet(),
        )
        assertTrue(shown.all { it.smallIcon != null }) // Android refuses a notification without one
        for (notification in shown) {
            // The saved intent of the tap is started first, and the activity it opens then starts
            // the main screen again.
            MainScreen.start(shadowOf(notification.contentIntent).savedIntent) // a new task: the link restarts it, as Android does
            // The restarted main screen is expected to navigate to the post detail with id p1 for
            // either notification.
            val main = MainScreen.start(AppRun.nextActivity())
            assertEquals("p1", main.await<NewsPostDetailFragment>().requireArguments().getString("id"))
        }
    }
}
