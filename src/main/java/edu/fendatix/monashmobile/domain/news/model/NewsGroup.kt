/*
 * Models news groups as a sealed hierarchy: category tags and channels, with channels split into
 * mandatory ones and optional ones that are either subscribed or not. Every variant passes its id
 * and name up to the base class, so any group can be handled alike as an action marker or launch
 * target. Subscribed and mandatory channels also implement UserRelevantChannel, so the channels a
 * user follows can be gathered under one type. Changing notifications on a subscribed channel goes
 * through its factory copy, which keeps every other field.
 */
package edu.fendatix.monashmobile.domain.news.model

import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import scene.Action
import java.io.Serializable

/**
 * NewsGroup exists to:
 * - Provide a way to generically refer to either MelvaRix or NewsCategoryTags
 * - Provide a way to get data required by all descendants in an identical way.
 */
sealed class NewsGroup(open val id: String, open val name: String) : Serializable , Action.ActionMarker , LaunchTarget {

    data class NewsCategoryTag(override val id: String, override val name: String): NewsGroup(id, name)

    /**
     * Shared base for channels; each subclass overrides these constructor properties and passes
     * the same values up, so base and override agree.
     */
    sealed class NewsChannel(
        override val id: String,
        override val name: String,
        open val avatarImage: Image<ImageValue.ImageUri, ImageValue>,
        open val tags: List<Tag>,
        open val isAcademic: Boolean,
        open val attributes: List<String>
    ): NewsGroup(id, name) {

        /**
         * Must be Serializable itself because channels hold tags in lists and are serialized along
         * with them.
         */
        data class Tag(
            val name: String,
            val popularity: Int
        ): Serializable

        /**
         * A channel the user may either be subscribed to or not.
         */
        sealed class OptionalChannel(
            override val id: String,
            override val name: String,
            override val avatarImage: Image<ImageValue.ImageUri, ImageValue>,
            open val subscriberCount: Int,
            override val tags: List<Tag>,
            override val attributes: List<String>,
            override val isAcademic: Boolean
        ): NewsChannel(id, name, avatarImage, tags, isAcademic, attributes) {

            /**
             * Only this variant carries notification state, beside its sortOrder.
             */
            data class Subscribed(
                override val id: String,
                override val name: String,
                override val avatarImage: Image<ImageValue.ImageUri, ImageValue>,
                override val subscriberCount: Int,
                override val tags: List<Tag>,
                override val attributes: List<String>,
                override val isAcademic: Boolean,
                val sortOrder: Long,
                val notifyOn: Boolean
            ): OptionalChannel(id, name, avatarImage, subscriberCount, tags, attributes, isAcademic), UserRelevantChannel {
                companion object Factory {
                    /**
                     * Builds a new Subscribed with every field taken from old except notifyOn; it
                     * gives the same result as old.copy(notifyOn = notifyOn), e.g. passing false
                     * yields an object equal to old apart from that flag.
                     */
                    fun copyWithNotifyOn(old: Subscribed, notifyOn: Boolean): Subscribed =
                        Subscribed(
                            id = old.id,
                            name = old.name,
                            avatarImage = old.avatarImage,
                            subscriberCount = old.subscriberCount,
                            tags = old.tags,
                            attributes = old.attributes,
                            isAcademic = old.isAcademic,
                            sortOrder = old.sortOrder,
                            notifyOn = notifyOn
                        )
                }
            }

            /**
             * Same data as Subscribed without notifyOn, and not a UserRelevantChannel, so it
             * cannot be passed where one is required.
             */
            data class NotSubscribed(
                override val id: String,
                override val name: String,
                override val avatarImage: Image<ImageValue.ImageUri, ImageValue>,
                override val subscriberCount: Int,
                override val tags: List<Tag>,
                override val attributes: List<String>,
                override val isAcademic: Boolean,
                val sortOrder: Long
            ): OptionalChannel(id, name, avatarImage, subscriberCount, tags, attributes, isAcademic)

        }
        /**
         * Always followed, so it implements UserRelevantChannel directly; subscriberCount here is
         * a plain field, since this class does not extend OptionalChannel.
         */
        data class MandatoryChannel(
            override val id: String,
            override val name: String,
            override val avatarImage: Image<ImageValue.ImageUri, ImageValue>,
            val subscriberCount: Int,
            override val tags: List<Tag>,
            override val attributes: List<String>,
            override val isAcademic: Boolean,
            val sortOrder: Long
        ): NewsChannel(id, name, avatarImage, tags, isAcademic, attributes), UserRelevantChannel

        /**
         * Implemented by the channels the user follows: mandatory channels and subscribed ones.
         */
        sealed interface UserRelevantChannel: Serializable {
            /**
             * The only member implementers share; Subscribed and MandatoryChannel meet it through
             * their id properties.
             */
            val id: String
        }

    }
}
