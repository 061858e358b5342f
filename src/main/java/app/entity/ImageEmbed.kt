package app.entity

import analytics.internal.BlurhashDecoder
import content.ImageVariant
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import logging.AppLogger
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

internal class ImageEmbed(
    val blurHash: String,
    val imageUrl: String
) {
    @Throws(URISyntaxException::class)
    fun toImage(): Image<ImageValue.ImageUri, ImageValue.ImageRaw> = Image(
        link = ImageValue.ImageUri(URI(imageUrl)),
        description = "",
        blurHash = BlurhashDecoder.decode(blurHash)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageEmbed) return false
        return blurHash == other.blurHash && imageUrl == other.imageUrl
    }

    override fun hashCode(): Int = 31 * blurHash.hashCode() + imageUrl.hashCode()

    override fun toString(): String = "ImageEmbed(blurHash=$blurHash, imageUrl=$imageUrl)"

    internal companion object ImageEmbedDecoder {
        fun decode(map: Map<String, String>, variant: ImageVariant): ImageEmbed? = try {
            ImageEmbed(
                imageUrl = when (variant) {
                    ImageVariant.small -> map["small"] ?: throw IOException("No image variant $variant")
                    ImageVariant.medium -> map["medium"] ?: throw IOException("No image variant $variant")
                    ImageVariant.large -> map["large"] ?: throw IOException("No image variant $variant")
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
