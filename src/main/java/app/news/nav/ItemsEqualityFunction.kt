/*
 * Treats two list items as the same entry when their post ids, derived from each item and its
 * position, match.
 */
package app.news.nav

import app.getPostId

import app.news.NewsListItem

object ItemsEqualityFunction: (Int, NewsListItem, Int, NewsListItem) -> Boolean {
    override fun invoke(oldPosition: Int, old: NewsListItem, newPosition: Int, new: NewsListItem): Boolean {
        return old.getPostId(oldPosition) == new.getPostId(newPosition)

    }

}
