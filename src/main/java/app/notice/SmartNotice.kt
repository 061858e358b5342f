/*
 * Holds one smart notice: its text, display window and timestamps in milliseconds, icons and
 * action-detail images for light and dark themes at three sizes each, and up to two action buttons
 * given as label, link type and URI. As a data class, its equality, hashCode and copy cover every
 * constructor property. Java reads the @JvmField properties as plain fields rather than through
 * getters. Only id, title, description, the two display-period bounds, createdAt and updatedAt
 * lack defaults. The companion lazily builds two notices whose times are relative to their first
 * access.
 */
package app.notice

import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue.ImageRaw
import edu.fendatix.monashmobile.domain.common.model.ImageValue.ImageUri
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.common.model.Link.LinkType
import scene.Action
import java.net.URI

/**
 * [SmartNotice] is the data class representing a smart notice.
 */
data class SmartNotice(
        val id: String,
        @JvmField
        val title: String,
        @JvmField
        val description: String,
        @JvmField
        val displayPeriodStart: Long,
        val displayPeriodEnd: Long,
        val dismissible: Boolean = true,
        val createdAt: Long,
        val updatedAt: Long,
        @JvmField
        val iconAltText: String? = null,
        @JvmField
        val iconProvided: Boolean = true,
        @JvmField
        val iconLightSmall: Image<ImageUri, ImageRaw>? = null,
        val iconLightMedium: Image<ImageUri, ImageRaw>? = null,
        val iconLightLarge: Image<ImageUri, ImageRaw>? = null,
        @JvmField
        val iconDarkSmall: Image<ImageUri, ImageRaw>? = null,
        val iconDarkMedium: Image<ImageUri, ImageRaw>? = null,
        val iconDarkLarge: Image<ImageUri, ImageRaw>? = null,
        val actionLink: Link? = null,
        val actionDetailImageAltText: String? = null,
        val actionDetailImageLightSmall: Image<ImageUri, ImageRaw>? = null,
        val actionDetailImageLightMedium: Image<ImageUri, ImageRaw>? = null,
        val actionDetailImageLightLarge: Image<ImageUri, ImageRaw>? = null,
        val actionDetailImageDarkSmall: Image<ImageUri, ImageRaw>? = null,
        val actionDetailImageDarkMedium: Image<ImageUri, ImageRaw>? = null,
        val actionDetailImageDarkLarge: Image<ImageUri, ImageRaw>? = null,
        val actionDetailBody: String? = null,
        val actionDetailPrimaryLabel: String? = null,
        val actionDetailPrimaryType: LinkType? = null,
        val actionDetailPrimaryUri: String? = null,
        val actionDetailSecondaryLabel: String? = null,
        val actionDetailSecondaryType: LinkType? = null,
        val actionDetailSecondaryUri: String? = null
) : Action.ActionMarker {

    // Each lazy here uses the default synchronized mode. Its notice is built once, on the first
    // read of value, and the same instance is returned afterwards. The times inside are therefore
    // fixed at that first read, and a notice read much later can already be past its
    // displayPeriodEnd.
    companion object {
        /**
         * One hour as 60 × 60 × 1,000 = 3,600,000 ms. It is a Long so that sums with
         * System.currentTimeMillis stay in Long arithmetic.
         */
        private const val HOUR_IN_MILLISECONDS = 3_600_000L

        // Displayed from now until two hours from now
        val devTestNotice01Lazy = lazy {
            // Suppose the first access is at t. Then start is t and end is t + 2 × 3,600,000 = t +
            // 7,200,000. createdAt is t − 7,200,000 and updatedAt is t − 3,600,000. Each field
            // calls System.currentTimeMillis separately, so the values can drift apart by a few
            // milliseconds. dismissible and iconProvided keep their true defaults, and iconAltText
            // and every actionDetail field stay null. Of the action fields, only actionLink is
            // set, with a null type and target.
            SmartNotice(
                    id = "devTestNotice01",
                    title = "Dev Test Notice 01",
                    description = "kjhfdsljkhsdfsdfsdfsdfsdf sdf dsfsd fdskhjgsd   sdfkjh<br /><br />sdkdfsjh sdhsdjhdfs ojhsdf!",
                    displayPeriodStart = System.currentTimeMillis(),
                    displayPeriodEnd = System.currentTimeMillis() + (2L * HOUR_IN_MILLISECONDS),
                    createdAt = System.currentTimeMillis() - 2L * HOUR_IN_MILLISECONDS,
                    updatedAt = System.currentTimeMillis() - 1L * HOUR_IN_MILLISECONDS,
                    iconLightSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    iconLightMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    iconLightLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    actionLink = Link(
                            uri = URI.create("https://www.placeholder.com"),
                            type = null,
                            target = null,
                            displayLabel = "no display label provided by API"
                    )
            )
        }

        // Displayed from an hour ago until an hour from now
        val devTestNotice02Lazy = lazy {
            // Suppose the first access is at t. The window then runs from t − 3,600,000 to t +
            // 3,600,000, so the notice is already inside its display period when it is built.
            // createdAt and updatedAt match notice 01. Unlike notice 01, this one leaves
            // actionLink null. Instead it fills all six action-detail images, the body, and both
            // the primary and secondary buttons, whose types come from Link.parse on the given
            // strings. The description and the body carry HTML break tags within the text.
            SmartNotice(
                    id = "devTestNotice02",
                    title = "Dev Test Notice 02",
                    description = "kjhh ksa qpij ÒÚÚ\uF8FFÎÒ„\uF8FF<br />ojka sdf dsfsd fdskhjgsd   sdfkjh<br />sdkdfsjh sdhsdjhdfs ojhsdf!",
                    displayPeriodStart = System.currentTimeMillis() - HOUR_IN_MILLISECONDS,
                    displayPeriodEnd = System.currentTimeMillis() + HOUR_IN_MILLISECONDS,
                    createdAt = System.currentTimeMillis() - 2L * HOUR_IN_MILLISECONDS,
                    updatedAt = System.currentTimeMillis() - 1L * HOUR_IN_MILLISECONDS,
                    iconLightSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    iconLightMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    iconLightLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    iconDarkLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageLightSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageLightMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageLightLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageDarkSmall = Image(
                            value = ImageUri("https://via.placeholder.com/150"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageDarkMedium = Image(
                            value = ImageUri("https://via.placeholder.com/450"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailImageDarkLarge = Image(
                            value = ImageUri("https://via.placeholder.com/1250"),
                            altText = "no alt text supplied by API"
                    ),
                    actionDetailBody = "This is an action detail body<br />And that was an HTML break tag!",
                    actionDetailPrimaryLabel = "Is this the label for the primary action button?",
                    actionDetailPrimaryType = Link.parse("internal"),
                    actionDetailPrimaryUri = "https://university.example",
                    actionDetailSecondaryLabel = "Woah that was probably way too much text for a button if so!",
                    actionDetailSecondaryType = Link.parse("external"),
                    actionDetailSecondaryUri = "https://www.yahoo.com"
            )
        }
    }
}
