package edu.fendatix.monashmobile.domain.news.model

import scene.Action
import java.io.Serializable

/**
 * Identifies a news group by its id: either a category tag or a channel.
 */
sealed class NewsGroupIdentifier(open val id: String): Serializable, Action.ActionMarker {

    /**
     * Generated equals also checks the class, so equal ids of different kinds never match.
     */
    data class CategoryTagIdentifier(
        override val id: String
    ) : NewsGroupIdentifier(id)

    data class ChannelIdentifier(
        override val id: String
    ) : NewsGroupIdentifier(id)

}
