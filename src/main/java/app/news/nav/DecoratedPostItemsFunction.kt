/*
 * Wraps the view model's toItems extension as a plain function that converts news posts into list
 * items.
 */
package app.news.nav

import app.news.NewsListItem
import edu.fendatix.monashmobile.domain.news.model.NewsPost

class DecoratedPostItemsFunction(
    private val viewModel: app.news.nav.BaseNewsViewModel,
) : (List<NewsPost>) -> List<NewsListItem> {
    override fun invoke(posts: List<NewsPost>): List<NewsListItem> =
        with(viewModel) { posts.toItems() }
}
