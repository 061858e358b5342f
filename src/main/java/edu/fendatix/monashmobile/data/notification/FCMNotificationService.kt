/*
 * Receives Firebase messages, reduces each one to a string data map plus a NotificationPayload,
 * and hands both to the injected NotificationHandler. If a message has a "_pushyPayload" entry,
 * that JSON object is merged into the data, and its title, body and "_pushyId" are moved into the
 * payload. Other messages keep their data unchanged and take their title and body from the
 * notification block. A new token triggers the injected Refreshable.
 */
package edu.fendatix.monashmobile.data.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import logging.AppLogger
import notifications.NotificationHandler
import notifications.NotificationPayload
import org.koin.core.component.inject
import org.koin.core.component.KoinComponent
import app.prefs.Refreshable
import java.util.LinkedHashMap
import java.util.UUID

class FCMNotificationService : FirebaseMessagingService(), KoinComponent {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.logger.info("Received FCM notification with data: ${remoteMessage.data}")
        super.onMessageReceived(remoteMessage)

        val handler: NotificationHandler by inject()
        val data: Map<String, String>
        val payload: NotificationPayload

        if (remoteMessage.data.containsKey("_pushyPayload")) {
            // Flattens the JSON-encoded Pushy payload into the other data entries
            val merged = LinkedHashMap<String, String>()
            // Entries are merged in iteration order, so a later key overwrites an earlier one,
            // whether it comes from the JSON or a plain entry.
            for (entry in remoteMessage.data) {
                if (entry.key == "_pushyPayload") {
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    try {
                        merged.putAll(Gson().fromJson(entry.value, type) as Map<String, String>)
                    } catch (e: JsonParseException) {
                        // If the JSON can't be parsed, it is logged and dropped, but the message's
                        // other entries are still delivered.
                        AppLogger.logger.error(e, "Failed to parse pushy payload: ${entry.value}")
                    }
                    continue
                }
                merged[entry.key] = entry.value
            }
            val input = merged.toMutableMap()
            // Removing these keys keeps title, body and id out of the data map, since the payload
            // carries them.
            val title: String? = input.remove("title")
            val body: String? = input.remove("body")
            val id: String? = input.remove("_pushyId")

            data = input
            payload = buildNotification(remoteMessage, id, title, body)
        } else {
            payload = buildNotification(remoteMessage, null, null, null)
            data = remoteMessage.data
        }

        handler.handle(data, payload)
    }

    fun buildNotification(
        remoteMessage: RemoteMessage,
        messageId: String?,
        title: String?,
        body: String?
    ): NotificationPayload {
        // The id comes from the Pushy id, then the FCM message id, then a fresh random UUID.
        val finalId = messageId
                ?: remoteMessage.messageId
                ?: UUID.randomUUID().toString()

        val priority = remoteMessage.priority

        val notification = remoteMessage.notification
        val channel = notification?.channelId
        // Passed-in values take precedence. The non-Pushy path passes null, so that path uses the
        // notification block's title and body.
        val finalTitle = title ?: notification?.title
        val finalBody = body ?: notification?.body

        return NotificationPayload(finalId, priority, channel, finalTitle, finalBody)
    }

    override fun onNewToken(token: String) {
        AppLogger.logger.info("onNewToken...")

        // Resolved from Koin only when a token arrives.
        val refreshable: Refreshable by inject()
        refreshable.execute()
    }
}
