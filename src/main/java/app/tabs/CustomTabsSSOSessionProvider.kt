package app.tabs

import android.content.Context
import android.net.Uri
import com.google.firebase.functions.FirebaseFunctionsException
import androidx.browser.customtabs.CustomTabsSession
import common.launchCustomTab
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import app.user.UserSessionManager
import java.net.URL

class CustomTabsSSOSessionProvider(
    private val user: UserSessionManager,
) : CustomTabsSessionHolder() {

    var pendingUri: Uri? = null

    /** The origin to validate once the Custom Tabs session is made. */
    fun withUri(uri: Uri) {
        pendingUri = uri
    }

    /** Waits, a few seconds at most, until the Custom Tabs session is made. */
    private suspend fun awaitCustomTabReady() = withTimeoutOrNull(5_000L) { while (session == null) delay(100L) }

    suspend fun launchInternalUrlWithSSO(context: Context, url: URL) {
        // Callers must wait for isConnected to be true; it stays false until the finally block,
        // marking a launch in progress.
        assert(isConnected.value == true)
        isConnected.postValue(false)
        try {
            try {
                val accessToken = user.fetchAccessToken()
                // Polls every 100 ms for up to 5 s; on timeout the tab still opens, with session
                // possibly null.
                awaitCustomTabReady()
                launchCustomTab(context, url, session = session, token = accessToken)
            } catch (e: FirebaseFunctionsException) {
                AppLogger.error(e, "Failed to fetch auth token for SSO")
                // Open the URL without a token when none could be fetched
                launchCustomTab(context, url, session = session)
            }
        } finally {
            isConnected.postValue(true)
        }
    }

    fun validateRelationship(session: CustomTabsSession, uri: Uri) {
        val validated = session.requestPostMessageChannel(uri)
        if (!validated) {
            AppLogger.report(UnknownError("Failed to validate relationship with origin $uri. Is the origin malformed?"))
        }
    }
}
