package app.entity

import app.notice.SmartNotice
import analytics.internal.DisplayFormatHelper
import content.LaunchTargetResolver
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.common.model.Link.LinkType
import logging.AppLogger
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

internal class SmartNoticeEntity(
    val dismissed: Boolean,

    val id: String,
    val title: String,
    val description: String,

    val displayPeriodStart: Long,
    val displayPeriodEnd: Long,

    val dismissible: Boolean,
    val createdAt: Long,
    val updatedAt: Long,

    val iconAltText: String?,

    val iconProvided: Boolean,
    val iconLightSmall: ImageEmbed?,
    val iconLightMedium: ImageEmbed?,
    val iconLightLarge: ImageEmbed?,
    val iconDarkSmall: ImageEmbed?,
    val iconDarkMedium: ImageEmbed?,
    val iconDarkLarge: ImageEmbed?,

    val actionLink: ActionLink?,

    val actionDetailImageAltText: String?,
    val actionDetailImageLightSmall: ImageEmbed?,
    val actionDetailImageLightMedium: ImageEmbed?,
    val actionDetailImageLightLarge: ImageEmbed?,
    val actionDetailImageDarkSmall: ImageEmbed?,
    val actionDetailImageDarkMedium: ImageEmbed?,
    val actionDetailImageDarkLarge: ImageEmbed?,

    val actionDetailBody: String?,
    val actionDetailPrimary: ActionLink?,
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
            return@let try {
                AppLogger.debug("toDomain...url: ${it.url}")
                actionLinkUrl = URI(it.url)
                actionLinkLinkType = DisplayFormatHelper.decodeLinkType(it.linkType)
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

        detailImageAltText = actionDetailImageAltText,

        detailImageLightSmall = actionDetailImageLightSmall?.toImage(),
        detailImageLightMedium = actionDetailImageLightMedium?.toImage(),
        detailImageLightLarge = actionDetailImageLightLarge?.toImage(),
        detailImageDarkSmall = actionDetailImageDarkSmall?.toImage(),
        detailImageDarkMedium = actionDetailImageDarkMedium?.toImage(),
        detailImageDarkLarge = actionDetailImageDarkLarge?.toImage(),

        detailBody = actionDetailBody,
        detailPrimaryLabel = actionDetailPrimary?.label,
        detailPrimaryLinkType = actionDetailPrimary?.linkType?.let {
            when (it) {
                "internal" -> LinkType.INTERNAL
                "inApp" -> LinkType.IN_APP
                "external" -> LinkType.EXTERNAL
                else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
            }
        },
        detailPrimaryLinkUrl = actionDetailPrimary?.url,
        detailSecondaryLabel = actionDetailSecondary?.label,
        detailSecondaryLinkType = actionDetailSecondary?.linkType?.let {
            when (it) {
                "internal" -> LinkType.INTERNAL
                "inApp" -> LinkType.IN_APP
                "external" -> LinkType.EXTERNAL
                else -> throw IllegalArgumentException("Provided LinkType is unrecognised!")
            }
        },
        detailSecondaryLinkUrl = actionDetailSecondary?.url
    )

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
