/*
 * Reacts to the view model's pending-load flag. It shows the adapter's load-more row when a page
 * load failed, and it announces the failure text through the view model's accessibility helper.
 */
package edu.fendatix.monashmobile.presentation.main.news

import edu.fendatix.monashmobile.R
import app.news.NewsAdapter

internal class ErrorStateObserver(
    private val adapter: NewsAdapter,
    private val fragment: NewsFragment,
) : (Boolean) -> Unit {

    override fun invoke(error: Boolean) {
        adapter.setLoadMoreVisible(error)
        if (error) {
            fragment.viewModel.announceAccessibility(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.news_page_load_failed)
            )
        }
    }

}
