package app.news

import app.getPostId

/** Two list items are the same item when their post ids match. */
object NewsItemDiffCallback : (Int, NewsListItem, Int, NewsListItem) -> Boolean {
    override fun invoke(oldIndex: Int, old: NewsListItem, newIndex: Int, new: NewsListItem): Boolean {
        // Positions are passed because getPostId takes the item's index.
        return old.getPostId(oldIndex) == new.getPostId(newIndex)
    }
}
