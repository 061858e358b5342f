/*
 * Pairs a blur hash with one image URL and turns the pair into a domain Image. The Image's primary
 * value is the parsed URI and its secondary value is the decoded blur hash. The companion's
 * fromMap builds an embed from a key-value map by picking the URL stored for the requested size
 * variant.
 */
package app.entity

import analytics.internal.BlurhashDecoder
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import image.ImageVariant
import logging.AppLogger
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class ImageEmbed(
    @JvmField
    val blurHash: String,
    @JvmField
    val imageUrl: String
) {
    @Throws(URISyntaxException::class)
    fun toImage(): Image<ImageValue.ImageUri, ImageValue.ImageRaw> = Image(
        primaryValue = ImageValue.ImageUri(URI(imageUrl)),
        altText = "",
        secondaryValue = BlurhashDecoder.decodeImage(blurHash)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageEmbed) return false
        return blurHash == other.blurHash && imageUrl == other.imageUrl
    }

    override fun hashCode(): Int = 31 * blurHash.hashCode() + imageUrl.hashCode()

    override fun toString(): String = "ImageEmbed(blurHash=$blurHash, imageUrl=$imageUrl)"

    internal companion object ImageEmbedDecoder {
        /**
         * If the variant key or "blurhash" is missing or maps to null, the code raises an
         * IOException, logs it together with the whole map, and returns null. Any other exception
         * is rethrown.
         */
        fun fromMap(map: Map<String, String?>, variant: ImageVariant): ImageEmbed? = try {
            ImageEmbed(
                imageUrl = when (variant) {
                    ImageVariant.SMALL -> map["small"] ?: throw IOException("No image variant $variant")
                    ImageVariant.MEDIUM -> map["medium"] ?: throw IOException("No image variant $variant")
                    ImageVariant.LARGE -> map["large"] ?: throw IOException("No image variant $variant")
                },
                blurHash = map["blurhash"] ?: throw IOException("No key 'blurhash'")
            )
        }
        catch (e: Exception) {
            when (e) {
                is IOException -> {
                    AppLogger.e(e, "Failed to decode link from: $map")
                    null
                }
                else -> throw e
            }
        }
    }
}
