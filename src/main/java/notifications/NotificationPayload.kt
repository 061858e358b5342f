package notifications

/** What a push message shows: its id, priority, channel, title and body. */
data class NotificationPayload(
    val id: String,
    val priority: Int,
    val channelId: String?,
    val title: String?,
    val body: String?
)
