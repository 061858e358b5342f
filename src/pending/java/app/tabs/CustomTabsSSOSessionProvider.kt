package app.tabs

import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import customtabs.CustomTabsSession
import logging.AppLogger
import app.user.UserSessionManager

// CustomTabsSSOSessionProvider.validateRelationship as the first commit holds it: androidx.browser's
// CustomTabsSession.requestPostMessageChannel(uri) as R8 inlined it (the session's private service, callback and id),
// set aside. The built provider (src/main/java) calls requestPostMessageChannel.
class CustomTabsSSOSessionProvider(
    private val user: UserSessionManager,
) : CustomTabsSessionHolder() {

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
