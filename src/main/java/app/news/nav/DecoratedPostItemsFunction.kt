package app.news.nav

import news.api.NewsPost

class DecoratedPostItemsFunction(
    private val viewModel: app.news.nav.BaseNewsViewModel,
) : (List<NewsPost>) -> List<*> {
    override fun invoke(posts: List<NewsPost>): List<*> =
        viewModel.getDecoratedPostItems(posts)
}
