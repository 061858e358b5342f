/*
 * Turns a Pushy broadcast's intent extras into the same handler call that Firebase messages get.
 * The "_pushyId", "title" and "body" extras go into the payload. Every other extra with a non-null
 * value becomes a string entry in the data map.
 */
package edu.fendatix.monashmobile.data.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger
import notifications.NotificationHandler
import notifications.NotificationPayload
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

@Suppress("unused")
class PushyReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, inIntent: Intent) {
        AppLogger.logger.info("Received Pushy notification with intent extras: ${inIntent.extras}")

        // Stays a random UUID if there is no "_pushyId" extra or its value is null.
        var id = UUID.randomUUID().toString()
        var title: String? = null
        var body: String? = null
        val data = mutableMapOf<String, String>()
        val extras = inIntent.extras
        // If the intent has no extras, nothing is read and the handler gets an empty data map.
        for (key in extras?.keySet().orEmpty()) {
            // Each value is converted with toString, so extras that aren't strings arrive as text.
            val value = extras?.get(key)?.toString()
            when (key) {
                "_pushyId" ->
                    id = value ?: id
                "title" ->
                    title = value
                "body" ->
                    body = value
                else ->
                    value?.let { data[key] = it }
            }
        }

        val handler: NotificationHandler by inject()
        // The payload is always built with priority 0 and no channel.
        handler.handle(data, NotificationPayload(id, 0, null, title, body))
    }
}
