/*
 * Models one news post: an id, a publication date, a channel, category tags and one of three
 * content shapes held in the sealed PostContent. Posts sort by publication date through compareTo.
 * The data class's generated equals and hashCode compare the content by value, because each
 * content class defines its own. The post is also Serializable, an Action.ActionMarker and a
 * LaunchTarget, so the same object can be stored, attached to actions or used as a launch target.
 */
package edu.fendatix.monashmobile.domain.news.model

import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.common.model.Link
import scene.Action
import java.io.Serializable
import java.util.Date

/**
 * compareTo looks only at datePublished, so two posts published at the same instant compare as 0
 * even when equals returns false for them.
 */
data class NewsPost(
    val id: String,
    val datePublished: Date,
    val channel: NewsGroup.NewsChannel,
    val tags: List<NewsGroup.NewsCategoryTag>,
    val data: PostContent,
): Action.ActionMarker, Serializable, LaunchTarget, Comparable<NewsPost> {
    /** Posts order by their publication date. */
    override fun compareTo(other: NewsPost): Int = datePublished.compareTo(other.datePublished)

    /**
     * Sealed, so a when over PostContent can cover PosterPost, LinkPost and DescriptivePost
     * without an else branch; each subclass inherits Serializable from here.
     */
    sealed class PostContent: Serializable {

        /**
         * Standalone general image post with an action
         */
        class PosterPost (
            val image: Image<ImageValue.ImageUrl, ImageValue>,
            val action: Link,
        ): PostContent() {
            override fun toString(): String {
                return "PosterPost(image=$image, action=$action)"
            }

            /**
             * Checks the runtime class, then compares image and action with their own equals.
             * Without this a plain class compares by identity, and NewsPost's generated equals
             * would then treat equal content as different.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PosterPost

                if (image != other.image) return false
                if (action != other.action) return false

                return true
            }

            /**
             * Combines field hashes as 31 * previous + next, in the same fields as equals; for
             * example, image hash 7 and action hash 2 give 31 * 7 + 2 = 219. Int overflow wraps
             * silently.
             */
            override fun hashCode(): Int {
                var result = image.hashCode()
                result = 31 * result + action.hashCode()
                return result
            }
        }
        /**
         * Post with a standalone title and one or more optional links.
         */
        class LinkPost(
            val title: String,
            val actions: List<Link>,
        ): PostContent() {
            override fun toString(): String {
                return "LinkPost(title=$title, actions=$actions)"
            }

            /**
             * Lists compare element by element in order, so the same links in a different order
             * make two LinkPosts unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as LinkPost

                if (title != other.title) return false
                if (actions != other.actions) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + actions.hashCode()
                return result
            }
        }

        /**
         * News post with a title, description, an image, and one or more optional action links
         */
        class DescriptivePost(
            val title: String,
            val description: String,
            val image: Image<ImageValue.ImageUrl, ImageValue>?,
            val actions: List<Link>,
        ): PostContent() {

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + description.hashCode()
                // A null image contributes 0, so posts without an image still hash the same way
                // each time.
                result = 31 * result + (image?.hashCode() ?: 0)
                result = 31 * result + actions.hashCode()
                return result
            }

            override fun toString(): String {
                return "Post(title=$title, description=$description, image=$image, actions=$actions)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as DescriptivePost

                if (title != other.title) return false
                if (description != other.description) return false
                if (image != other.image) return false
                if (actions != other.actions) return false

                return true
            }
        }
    }

    override fun toString(): String {
        // Prints the date both as text and as epoch milliseconds, and leaves out the class name
        // that the generated toString would put first.
        return "(id=$id, datePublished=$datePublished, millisPublished=${datePublished.time}," +
                "channel=$channel, tags=$tags, data=$data)"
    }
}
