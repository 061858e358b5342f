package app.event

import logging.AppLogger
import java.io.IOException

/** A smart card's action: a link to open, or a detail page (image, body and up to two links). */
data class ActionData(
    val linkData: LinkData?,
    val detailData: DetailData?,
) {
    companion object {
        // Returns null when there is no action or it is malformed.
        @Suppress("UNCHECKED_CAST")
        fun from(map: Map<String, Any>?): ActionData? =
            if (map == null) null
            else try {
                // A detailData that is not a map counts as absent, not malformed.
                val detail = map["detailData"] as? Map<String, Any>
                ActionData(
                    LinkData.from(map["linkData"] as? Map<String, Any>),
                    detail?.let {
                        // The body and both links are optional, but a link that is present must be
                        // complete.
                        DetailData(
                            SmartCardThemedImages.from(it["image"] as? Map<String, Any>),
                            it["body"] as String?,
                            LinkData.from(it["primaryActionLink"] as? Map<String, Any>),
                            LinkData.from(it["secondaryActionLink"] as? Map<String, Any>),
                        )
                    }
                )
            } catch (e: Exception) {
                // Only lookup, cast and null failures from a malformed map give null; any other
                // exception still propagates.
                when (e) {
                    is IOException, is NoSuchElementException, is ClassCastException, is NullPointerException -> {
                        AppLogger.d(e)
                        null
                    }
                    else -> throw e
                }
            }
    }
}

/** A link of a smart card: its label, its type (internal, inApp or external) and its URI. */
data class LinkData(
    val label: String,
    val type: String,
    val uri: String,
) {
    companion object {
        /**
         * A missing or non-string label, type or uri throws, and ActionData.from turns that into
         * null.
         */
        fun from(map: Map<String, Any>?): LinkData? =
            map?.let { LinkData(it["label"] as String, it["type"] as String, it["uri"] as String) }
    }
}

/** The detail page a smart card's action opens. */
data class DetailData(
    val image: SmartCardThemedImages?,
    val body: String?,
    val primaryActionLink: LinkData?,
    val secondaryActionLink: LinkData?,
)
