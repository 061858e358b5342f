package app.entity

import app.notice.SmartNotice
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTargetResolver
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.common.model.Link.LinkType
import logging.AppLogger
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

data class SmartNoticeEntity(
    @JvmField
    val dismissed: Boolean,

    @JvmField
    val id: String,
    @JvmField
    val title: String,
    @JvmField
    val description: String,

    @JvmField
    val displayPeriodStart: Long,
    @JvmField
    val displayPeriodEnd: Long,

    @JvmField
    val dismissible: Boolean,
    @JvmField
    val createdAt: Long,
    @JvmField
    val updatedAt: Long,

    @JvmField
    val iconAltText: String?,

    @JvmField
    val iconProvided: Boolean,
    @JvmField
    val iconLightSmall: ImageEmbed?,
    @JvmField
    val iconLightMedium: ImageEmbed?,
    @JvmField
    val iconLightLarge: ImageEmbed?,
    @JvmField
    val iconDarkSmall: ImageEmbed?,
    @JvmField
    val iconDarkMedium: ImageEmbed?,
    @JvmField
    val iconDarkLarge: ImageEmbed?,

    @JvmField
    val actionLink: ActionLink?,

    @JvmField
    val actionDetailImageAltText: String?,
    @JvmField
    val actionDetailImageLightSmall: ImageEmbed?,
    @JvmField
    val actionDetailImageLightMedium: ImageEmbed?,
    @JvmField
    val actionDetailImageLightLarge: ImageEmbed?,
    @JvmField
    val actionDetailImageDarkSmall: ImageEmbed?,
    @JvmField
    val actionDetailImageDarkMedium: ImageEmbed?,
    @JvmField
    val actionDetailImageDarkLarge: ImageEmbed?,

    @JvmField
    val actionDetailBody: String?,
    @JvmField
    val actionDetailPrimary: ActionLink?,
    @JvmField
    val actionDetailSecondary: ActionLink?
) {
    fun toDomain(): SmartNotice = SmartNotice(
        id = id,
        title = title,
        description = description,

        displayPeriodStart = displayPeriodStart,
        displayPeriodEnd = displayPeriodEnd,

        dismissible = dismissible,

        createdAt = createdAt,
        updatedAt = updatedAt,

        iconAltText = iconAltText,

        iconProvided = iconProvided,

        iconLightSmall = iconLightSmall?.toImage(),
        iconLightMedium = iconLightMedium?.toImage(),
        iconLightLarge = iconLightLarge?.toImage(),
        iconDarkSmall = iconDarkSmall?.toImage(),
        iconDarkMedium = iconDarkMedium?.toImage(),
        iconDarkLarge = iconDarkLarge?.toImage(),

        actionLink = actionLink?.let {
            val actionLinkUrl: URI
            val actionLinkLinkType: LinkType
            // Builds the Link from the parsed URI, the type from Link.parse, the launch target
            // from LaunchTargetResolver.resolve and the stored label. Whichever value the try or
            // the catch yields becomes actionLink.
            return@let try {
                // Logs the raw url before parsing, so the input that fails still appears in the
                // debug log.
                AppLogger.debug("toDomain...url: ${it.url}")
                // The URI constructor throws URISyntaxException on malformed input, and the catch
                // below turns that into null.
                actionLinkUrl = URI(it.url)
                actionLinkLinkType = Link.parse(it.type)
                AppLogger.debug("...linkType: $actionLinkLinkType")
                Link(actionLinkUrl, actionLinkLinkType, LaunchTargetResolver.resolve(actionLinkUrl, actionLinkLinkType), it.label)
            }
            catch (e: Exception) {
                when (e) {
                    is IOException,
                    is URISyntaxException -> {
                        AppLogger.e(e, "Failed to decode Link")
                        null
                    }
                    else -> throw e
                }
            }
        },

        actionDetailImageAltText = actionDetailImageAltText,

        actionDetailImageLightSmall = actionDetailImageLightSmall?.toImage(),
        actionDetailImageLightMedium = actionDetailImageLightMedium?.toImage(),
        actionDetailImageLightLarge = actionDetailImageLightLarge?.toImage(),
        actionDetailImageDarkSmall = actionDetailImageDarkSmall?.toImage(),
        actionDetailImageDarkMedium = actionDetailImageDarkMedium?.toImage(),
        actionDetailImageDarkLarge = actionDetailImageDarkLarge?.toImage(),

        actionDetailBody = actionDetailBody,
        actionDetailPrimaryLabel = actionDetailPrimary?.label,
        actionDetailPrimaryType = actionDetailPrimary?.type?.let {
            when (it) {
                "internal" -> LinkType.INTERNAL
                "inApp" -> LinkType.IN_APP
                "external" -> LinkType.EXTERNAL
                else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
            }
        },
        actionDetailPrimaryUri = actionDetailPrimary?.url,
        actionDetailSecondaryLabel = actionDetailSecondary?.label,
        actionDetailSecondaryType = actionDetailSecondary?.type?.let {
            // Uses the same mapping as the primary action. For both actions the label and url are
            // passed on as stored strings, without the URI parsing that actionLink gets.
            when (it) {
                "internal" -> LinkType.INTERNAL
                "inApp" -> LinkType.IN_APP
                "external" -> LinkType.EXTERNAL
                else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
            }
        },
        actionDetailSecondaryUri = actionDetailSecondary?.url
    )

    /**
     * Starts from dismissed as 1 or 0, then folds the other 27 properties in declaration order
     * with the multiplier 31, and nulls add 0. ImageEmbed and ActionLink values contribute their
     * own hashCode. For example, dismissed true followed by an id hashing to 5 gives 31 * 1 + 5 =
     * 36 before title is folded in.
     */
    override fun hashCode(): Int {
        var result = if (dismissed) 1 else 0
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + displayPeriodStart.hashCode()
        result = 31 * result + displayPeriodEnd.hashCode()
        result = 31 * result + (if (dismissible) 1 else 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (iconAltText?.hashCode() ?: 0)
        result = 31 * result + (if (iconProvided) 1 else 0)
        result = 31 * result + (iconLightSmall?.hashCode() ?: 0)
        result = 31 * result + (iconLightMedium?.hashCode() ?: 0)
        result = 31 * result + (iconLightLarge?.hashCode() ?: 0)
        result = 31 * result + (iconDarkSmall?.hashCode() ?: 0)
        result = 31 * result + (iconDarkMedium?.hashCode() ?: 0)
        result = 31 * result + (iconDarkLarge?.hashCode() ?: 0)
        result = 31 * result + (actionLink?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageAltText?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageLightSmall?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageLightMedium?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageLightLarge?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageDarkSmall?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageDarkMedium?.hashCode() ?: 0)
        result = 31 * result + (actionDetailImageDarkLarge?.hashCode() ?: 0)
        result = 31 * result + (actionDetailBody?.hashCode() ?: 0)
        result = 31 * result + (actionDetailPrimary?.hashCode() ?: 0)
        result = 31 * result + (actionDetailSecondary?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same 28 properties that hashCode uses, dismissed included, so two copies of a
     * notice that differ only in dismissal are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartNoticeEntity) return false
        return dismissed == other.dismissed &&
                id == other.id &&
                title == other.title &&
                description == other.description &&
                displayPeriodStart == other.displayPeriodStart &&
                displayPeriodEnd == other.displayPeriodEnd &&
                dismissible == other.dismissible &&
                createdAt == other.createdAt &&
                updatedAt == other.updatedAt &&
                iconAltText == other.iconAltText &&
                iconProvided == other.iconProvided &&
                iconLightSmall == other.iconLightSmall &&
                iconLightMedium == other.iconLightMedium &&
                iconLightLarge == other.iconLightLarge &&
                iconDarkSmall == other.iconDarkSmall &&
                iconDarkMedium == other.iconDarkMedium &&
                iconDarkLarge == other.iconDarkLarge &&
                actionLink == other.actionLink &&
                actionDetailImageAltText == other.actionDetailImageAltText &&
                actionDetailImageLightSmall == other.actionDetailImageLightSmall &&
                actionDetailImageLightMedium == other.actionDetailImageLightMedium &&
                actionDetailImageLightLarge == other.actionDetailImageLightLarge &&
                actionDetailImageDarkSmall == other.actionDetailImageDarkSmall &&
                actionDetailImageDarkMedium == other.actionDetailImageDarkMedium &&
                actionDetailImageDarkLarge == other.actionDetailImageDarkLarge &&
                actionDetailBody == other.actionDetailBody &&
                actionDetailPrimary == other.actionDetailPrimary &&
                actionDetailSecondary == other.actionDetailSecondary
    }

    /**
     * Prints every property in declaration order. Nested embeds and links appear through their own
     * toString, for example ImageEmbed(blurHash=..., imageUrl=...).
     */
    override fun toString(): String = (
            "SmartNoticeEntity(" +
                    "dismissed=$dismissed, " +
                    "id=$id, " +
                    "title=$title, " +
                    "description=$description, " +
                    "displayPeriodStart=$displayPeriodStart, " +
                    "displayPeriodEnd=$displayPeriodEnd, " +
                    "dismissible=$dismissible, " +
                    "createdAt=$createdAt, " +
                    "updatedAt=$updatedAt, " +
                    "iconAltText=$iconAltText, " +
                    "iconProvided=$iconProvided, " +
                    "iconLightSmall=$iconLightSmall, " +
                    "iconLightMedium=$iconLightMedium, " +
                    "iconLightLarge=$iconLightLarge, " +
                    "iconDarkSmall=$iconDarkSmall, " +
                    "iconDarkMedium=$iconDarkMedium, " +
                    "iconDarkLarge=$iconDarkLarge, " +
                    "actionLink=$actionLink, " +
                    "actionDetailImageAltText=$actionDetailImageAltText, " +
                    "actionDetailImageLightSmall=$actionDetailImageLightSmall, " +
                    "actionDetailImageLightMedium=$actionDetailImageLightMedium, " +
                    "actionDetailImageLightLarge=$actionDetailImageLightLarge, " +
                    "actionDetailImageDarkSmall=$actionDetailImageDarkSmall, " +
                    "actionDetailImageDarkMedium=$actionDetailImageDarkMedium, " +
                    "actionDetailImageDarkLarge=$actionDetailImageDarkLarge, " +
                    "actionDetailBody=$actionDetailBody, " +
                    "actionDetailPrimary=$actionDetailPrimary, " +
                    "actionDetailSecondary=$actionDetailSecondary)"
            )
}
