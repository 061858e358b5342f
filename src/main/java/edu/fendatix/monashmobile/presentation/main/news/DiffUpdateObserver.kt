package edu.fendatix.monashmobile.presentation.main.news

import androidx.recyclerview.widget.RecyclerView
import presentation.common.model.ItemsUpdate
import app.news.NewsAdapter
import app.news.NewsListItem
import app.news.NewsScrollListener

/**
 * Applies an update to the adapter and lets the scroll listener adjust once the list view has been updated.
 */
internal class DiffUpdateObserver(
    private val adapter: NewsAdapter,
    private val recycler: RecyclerView,
    private val scrollListener: NewsScrollListener,
) : (ItemsUpdate<NewsListItem>) -> Unit {

    /**
     * Applies the given update to the adapter and adjusts the scroll listener afterwards.
     *
     * @param update The update to be applied.
     */
    override fun invoke(update: ItemsUpdate<NewsListItem>): Unit {
        adapter.submitUpdate(update, recycler)

        // Posting defers the check until the RecyclerView has handled the update, so the scroll
        // listener sees the new item positions rather than the old ones.
        recycler.post {
            scrollListener.adjustNaiveIndex(recycler)
        }
    }
}
