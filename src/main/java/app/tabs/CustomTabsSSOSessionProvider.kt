package app.tabs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import com.google.firebase.functions.FirebaseFunctionsException
import common.awaitCustomTabReady
import common.launchCustomTab
import customtabs.CustomTabsSession
import logging.AppLogger
import app.user.UserSessionManager
import java.net.URL

class CustomTabsSSOSessionProvider(
    private val user: UserSessionManager,
) : CustomTabsSessionHolder() {

    var pendingUri: Uri? = null

    suspend fun launchInternalUrlWithSSO(context: Context, url: URL) {
        assert(isConnected.value == true)
        isConnected.value = false
        try {
            try {
                val accessToken = user.fetchAccessToken()
                awaitCustomTabReady()
                launchCustomTab(context, url, session = session, token = accessToken)
            } catch (e: FirebaseFunctionsException) {
                AppLogger.error(e, "Failed to fetch auth token for SSO")
                // Open the URL without a token when none could be fetched
                launchCustomTab(context, url, session = session)
            }
        } finally {
            isConnected.value = true
        }
    }

    fun validateRelationship(session: CustomTabsSession, uri: Uri) {
        val args = Bundle()
        session.id?.let { id ->
            args.putParcelable("android.support.customtabs.extra.SESSION_ID", id)
        }
        val validated = try {
            session.service.requestPostMessageChannel(session.callback, uri, args)
        } catch (e: RemoteException) {
            false
        }
        if (!validated) {
            AppLogger.report(UnknownError("Failed to validate relationship with origin $uri. Is the origin malformed?"))
        }
    }
}
