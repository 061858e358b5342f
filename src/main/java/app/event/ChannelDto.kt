package app.event

import analytics.internal.BlurhashDecoder
import com.google.firebase.firestore.DocumentId
import image.ImageVariant
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroup.NewsChannel
import edu.fendatix.monashmobile.domain.news.model.NewsGroup.NewsChannel.MandatoryChannel
import edu.fendatix.monashmobile.domain.news.model.NewsGroup.NewsChannel.OptionalChannel
import logging.AppLogger
import java.net.URI

class ChannelDto(
    val name: String = "",
    val avatarUrl: String? = null,
    val avatar: Map<String, String> = emptyMap(),
    val mandatory: Boolean = false,
    val subscriberCount: Int? = null,
    val tags: Map<String, Int> = emptyMap(),
    val attributes: List<String> = emptyList(),
    val academic: Boolean = false,
    @DocumentId
    val documentId: String = "",
) {

    /**
     * Uses the "medium" URL only for MEDIUM and "large" for every other variant. If that key is
     * absent it falls back to avatarUrl, and if there is still nothing it returns null.
     */
    private fun decodeAvatar(imageVariant: ImageVariant): Image<ImageValue.ImageUri, ImageValue>? {
        val imageUrl = when (imageVariant) {
            ImageVariant.MEDIUM -> this.avatar["medium"]
            else -> this.avatar["large"]
        }
        val blurhash = this.avatar["blurhash"]
        // A missing blurhash key skips decoding, so the placeholder then depends only on "thumb".
        val blurhashDecoded = blurhash?.let { BlurhashDecoder.decodeImage(it) }
        // The thumbnail is only used as placeholder when no blurhash could be decoded
        val decodedHash = blurhashDecoded
            ?: this.avatar["thumb"]?.let { url -> ImageValue.ImageUri(URI(url)) }

        // For example, with LARGE and no "large" key but avatarUrl set, avatarUrl becomes the main
        // image.
        val avUrl = imageUrl ?: this.avatarUrl

        if (avUrl != null) {
            return Image<ImageValue.ImageUri, ImageValue>(
                ImageValue.ImageUri(URI(avUrl)),
                null,
                decodedHash
            )
        } else {
            return null
        }
    }

    fun toDomain(
        userRelevantChannelsPrefs: List<ChannelPreference>,
        imageVariant: ImageVariant
    ): NewsChannel? {
        try {
            // Preferences are matched on documentId, and if ids repeat only the first match
            // counts.
            val userPreference =
                userRelevantChannelsPrefs.firstOrNull { it.channelId == this.documentId }

            // Mandatory takes precedence even when a preference exists, and that preference then
            // only supplies sortOrder, which defaults to 0.
            return if (this.mandatory) {
                MandatoryChannel(
                    id = this.documentId,
                    name = this.name,
                    avatarImage = this.decodeAvatar(imageVariant)!!,
                    subscriberCount = this.subscriberCount ?: 0,
                    tags = this.toDomainTags(this.tags),
                    attributes = this.attributes,
                    isAcademic = this.academic,
                    sortOrder = userPreference?.sortOrder ?: 0L
                )
            } else if (userPreference == null) {
                // With subscriberCount null, both subscriberCount and sortOrder become 0.
                OptionalChannel.NotSubscribed(
                    id = this.documentId,
                    name = this.name,
                    avatarImage = this.decodeAvatar(imageVariant)!!,
                    subscriberCount = this.subscriberCount ?: 0,
                    tags = this.toDomainTags(this.tags),
                    attributes = this.attributes,
                    isAcademic = this.academic,
                    // Channels the user has not subscribed to are ordered by their subscriber count
                    sortOrder = (this.subscriberCount ?: 0).toLong()
                )
            } else {
                // A matching preference marks the channel as subscribed, and a null notify is read
                // as false.
                OptionalChannel.Subscribed(
                    id = this.documentId,
                    name = this.name,
                    avatarImage = this.decodeAvatar(imageVariant)!!,
                    subscriberCount = this.subscriberCount ?: 0,
                    tags = this.toDomainTags(this.tags),
                    attributes = this.attributes,
                    isAcademic = this.academic,
                    sortOrder = userPreference.sortOrder,
                    notifyOn = userPreference.notify ?: false
                )
            }
        } catch (ex: NullPointerException) {
            // Only NullPointerException is caught here, such as one from the avatar !!, so any
            // other exception raised while building a channel propagates to the caller.
            AppLogger.warn(ex, "Could not decode channel.")
            return null
        }
    }

    /**
     * Each map entry becomes one Tag, with the key as its name and the value as its popularity, in
     * the map's iteration order.
     */
    fun toDomainTags(tags: Map<String, Int>): List<NewsGroup.NewsChannel.Tag> {
        return tags.map { (tagId, orderPreference) ->
            NewsGroup.NewsChannel.Tag(
                name = tagId,
                popularity = orderPreference
            )
        }
    }
}
