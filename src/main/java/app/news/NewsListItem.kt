/*
 * List rows for the news feed. A row is a loading or empty placeholder, or a standard post with
 * its publish date. Each row carries an integer view type; a standard post's type comes from the
 * kind of its content.
 */
package app.news

import edu.fendatix.monashmobile.domain.news.model.NewsPost
import java.util.Date

sealed class NewsListItem(val viewType: Int) {

    sealed class SpecialNewsItem(viewType: Int) : NewsListItem(viewType) {

        object LoadingItem : SpecialNewsItem(ViewType.LOADING)

        object EmptyItem : SpecialNewsItem(ViewType.EMPTY)
    }

    data class Standard(val post: NewsPost, val datePublished: Date)
        : NewsListItem(post.data.viewType)
}

object ViewType {
    const val SMALL_TEXT = 0
    const val WITH_LINK = 1
    const val IMAGE_POST = 2
    const val EMPTY = 5
    const val LOADING = 3
}

/**
 * The when has no else branch, so each content kind must map to a view type here.
 */
private val NewsPost.PostContent.viewType: Int
    get() = when (this) {
        is NewsPost.PostContent.DescriptivePost -> ViewType.SMALL_TEXT
        is NewsPost.PostContent.LinkPost -> ViewType.WITH_LINK
        is NewsPost.PostContent.PosterPost -> ViewType.IMAGE_POST
    }
