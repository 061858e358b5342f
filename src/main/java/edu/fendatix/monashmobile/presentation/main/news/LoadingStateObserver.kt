package edu.fendatix.monashmobile.presentation.main.news

import app.news.NewsAdapter

/**
 * An observer for the loading state of the adapter.
 *
 * @param adapter The adapter to update.
 */
internal class LoadingStateObserver(
    private val adapter: NewsAdapter,
) : (Boolean) -> Unit {

    /**
     * Updates the adapter's loading state, notifies the loading row and hides the load-more row while loading.
     *
     * @param isLoading A boolean value indicating whether the adapter is currently loading.
     */
    override fun invoke(isLoading: Boolean) {
        with(adapter) {
            showLoading = isLoading
            // Position items.size is the first row after the list items, which holds the loading
            // row. Load-more is hidden while loading so both rows never show together.
            notifyItemChanged(items.size + 0)
            if (isLoading) {
                setLoadMoreVisible(false)
            }
        }
    }
}
