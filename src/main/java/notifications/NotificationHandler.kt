/*
 * Shows push messages as notifications and tracks when they are opened. The payload overload of
 * handle makes sure the notification channel exists on Android O and later and builds an intent to
 * MainActivity that carries the message data plus the payload id as notifId. It posts the
 * notification only when notifications are enabled and logs the message id otherwise. track and
 * the one-map handle send an opened notification's ownerId and notifId to the event tracker.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scene.EventTracker
import scene.Scene
import scene.Tracker

/**
 * Push notifications (FCM and Pushy): shows each message; a tap opens the app with the message's data, and the
 * opening is tracked.
 */
class NotificationHandler : KoinComponent, Tracker {
    private val context: Context by inject()
    private val tracker: EventTracker by inject()

    fun handle(data: Map<String, String>, payload: NotificationPayload) {
        // Messages without a channel id go to the general channel.
        val channelId = payload.channelId ?: context.getString(R.string.notifchannel_general_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel gets the general name whatever its id. Creating a channel that already
            // exists does not reset its importance, so this runs for every message without undoing
            // the user's changes to the channel.
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.notifchannel_general_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val open = Intent(context, MainActivity::class.java)
            .setAction(OPEN_APP)
            .putExtras(bundleOf(*(data + ("notifId" to payload.id)).toList().toTypedArray()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setPriority(payload.priority)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, payload.id.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        // When this is false, the message is only logged and no notification is posted.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(context).notify(payload.id.hashCode(), notification)
        } else {
            AppLogger.info("Notifications are off; not showing ${payload.id}")
        }
    }

    /**
     * Resolves to the one-map handle, since a Map<String, String> also fits Map<String, Any?>.
     */
    override fun track(event: Map<String, String>) = handle(event)

    /** A notification was opened with these extras. */
    fun handle(extras: Map<String, Any?>) {
        // Missing keys become empty strings rather than null.
        tracker.track(Scene.Notification2(extras["ownerId"]?.toString().orEmpty(), extras["notifId"]?.toString().orEmpty()))
    }

    companion object {
        /**
         * The action set on the intent that a tap on the notification sends.
         */
        const val OPEN_APP = "edu.fendatix.monashmobile.data.notification.action.OPEN_APP"
    }
}
