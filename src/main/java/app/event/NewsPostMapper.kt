package app.event

import android.webkit.URLUtil
import analytics.internal.BlurhashDecoder
import com.google.firebase.firestore.DocumentId
import image.ImageVariant
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTargetResolver
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.common.model.ImageValue.ImageUrl
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import edu.fendatix.monashmobile.domain.news.model.NewsPost.PostContent
import logging.AppLogger
import java.net.URI
import java.net.URL
import java.util.Date
import java.util.Locale

class NewsPostMapper(
    val published: Long = 0,
    val postType: String? = "",
    val status: String? = "",
    val channelId: String = "",
    val tags: List<String>? = null,
    val data: Map<String, Any> = emptyMap(),

    @DocumentId
    val documentId: String = "",
) {

    private fun decodeData(
        imageVariant: ImageVariant,
    ): PostContent? = when {
        // status must equal "published" exactly, while postType is lowercased first, so "Poster"
        // matches POSTER.
        status == "published" -> when (postType?.lowercase(Locale.ENGLISH)) {
            PostType.POST.remoteKey -> {
                // Here the image may be null, and missing or empty links become an empty actions
                // list.
                PostContent.DescriptivePost(
                    title = data["title"] as? String ?: "",
                    description = data["description"] as? String ?: "",
                    image = decodeImageInfo(
                        data["image"] as? Map<String, Any>,
                        imageUrl = getImageUrlOnly(data["imageUrl"] as? String),
                        imageVariant,
                    ),
                    actions = decodeLinks(data["links"] as? Collection<*>) ?: emptyList(),
                )
            }

            PostType.LINK.remoteKey -> {
                // Links are required: a missing entry fails the cast, and an empty list comes back
                // null and fails the !!.
                PostContent.LinkPost(
                    title = data["title"] as? String ?: "",
                    actions = decodeLinks(data["links"] as Collection<*>)!!,
                )
            }

            PostType.POSTER.remoteKey -> {
                // A poster throws unless it has a main image URL and a link map, since decodeLink
                // rejects null.
                PostContent.PosterPost(
                    image = decodeImageInfo(
                        data["image"] as? Map<String, Any>,
                        imageUrl = getImageUrlOnly(data["imageUrl"] as? String),
                        imageVariant,
                        altText = data["altText"] as? String ?: "",
                    )!!,
                    action = data["link"].let {
                        decodeLink(it as? Map<String, Any>)
                    },
                )
            }

            else -> null
        }

        else -> null
    }

    enum class PostType(val remoteKey: String) {
        POST("post"),
        LINK("link"),
        POSTER("poster"),
    }

    /**
     * Returns null when neither the map nor imageUrl supplies a main URL.
     */
    private fun decodeImageInfo(
        image: Map<String, Any>?,
        imageUrl: ImageUrl?,
        imageVariant: ImageVariant,
        altText: String? = null,
    ): Image<ImageUrl, ImageValue>? {
        // MEDIUM selects "medium"; every other variant selects "large".
        val stringUrl = when (imageVariant) {
            ImageVariant.MEDIUM -> image?.get("medium") as? String
            else -> image?.get("large") as? String
        }
        val blurhash = image?.get("blurhash") as? String
        // Placeholder falls back to the thumbnail when no blurhash can be decoded
        val imageValue: ImageValue? = blurhash?.let { BlurhashDecoder.decodeImage(it) }
            ?: (image?.get("thumb") as? String)?.let { ImageUrl(URL(it)) }
        // The image map's URL wins over imageUrl. With only "thumb" in the map and a valid
        // imageUrl, imageUrl becomes the main image and thumb the placeholder.
        val mappedUrl = stringUrl?.let { ImageUrl(URL(stringUrl)) } ?: imageUrl

        return if (mappedUrl != null) {
            Image(mappedUrl, altText, imageValue)
        } else {
            null
        }
    }

    private fun decodeLink(
        link: Map<String, Any>?,
    ): Link {
        val url = link!!["url"] as String // cannot be null
        val uri = URI.create(url)
        val linkType = decodeLinkType(link["type"] as? String)
        val launchTarget: LaunchTarget = LaunchTargetResolver.resolve(uri, linkType)

        return Link(
            uri = uri,
            type = linkType,
            target = launchTarget,
            displayLabel = link["label"] as String, // cannot be null
        )
    }

    /**
     * Matches case-insensitively under the English locale; unknown or absent types give null.
     */
    private fun decodeLinkType(value: String?): Link.LinkType? = when (value?.lowercase(Locale.ENGLISH)) {
        "external" -> Link.LinkType.EXTERNAL
        "internal" -> Link.LinkType.INTERNAL
        else -> null
    }

    /**
     * Both a null list and an empty list give null; any element that is not a map fails in
     * decodeLink.
     */
    private fun decodeLinks(
        linkList: Collection<*>?,
    ): List<Link>? = linkList?.map {
        decodeLink(
            link = it as? Map<String, Any>,
        )
    }?.ifEmpty { null }

    fun toDomain(
        allChannels: List<NewsGroup.NewsChannel>,
        imageVariant: ImageVariant,
    ): NewsPost? = try {
        // published is in seconds and is scaled to Date's milliseconds, so 60 becomes 60000. An
        // unknown channelId makes the channel !! throw before the data is decoded.
        NewsPost(
            id = documentId,
            datePublished = Date(published * 1000),
            channel = allChannels.firstOrNull {
                it.id == channelId
            }!!,
            tags = tags?.map { NewsGroup.NewsCategoryTag(it, it) } ?: emptyList(),
            data = decodeData(imageVariant)!!,
        )
    } catch (e: Exception) {
        // Casts, null assertions and URL errors all land here, so one bad post gives null instead
        // of throwing.
        AppLogger.error(e, "Failed to parse post $documentId.")
        null
    }

    /**
     * Validates first so a bad imageUrl gives null rather than a URL exception.
     */
    private fun getImageUrlOnly(imageUrl: String?) =
        if (URLUtil.isValidUrl(imageUrl)) {
            ImageUrl(URL(imageUrl))
        } else {
            null
        }
}
