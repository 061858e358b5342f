package app.event

/**
 * FS User Channel preference
 */
data class ChannelPreference(
    val channelId: String = "",
    val notify: Boolean? = null,
    val sortOrder: Long = 0L
) {
    // Printed under the Firebase record name
    override fun toString(): String =
        "FirebaseUserRelevantChannelPreference(channelId=$channelId, notify=$notify, sortOrder=$sortOrder)"
}
