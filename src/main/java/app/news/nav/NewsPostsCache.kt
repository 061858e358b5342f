/*
 * Holds one screen's loaded posts, pending updates, paging flag and scroll position.
 */
package app.news.nav

import edu.fendatix.monashmobile.domain.news.model.NewsPost

data class NewsPostsCache(
    var cachedPosts: List<NewsPost> = listOf(),
    var updatedPosts: List<NewsPost> = listOf(),
    var morePostsAvailable: Boolean = true,
    var lastScrollPosition: Int = 0,
    var lastScrollOffset: Int = 0
) {

    fun applyUpdatedPosts() {

        // An empty update keeps the cached posts, and updatedPosts itself is not cleared.
        if (updatedPosts.isNotEmpty()) {
            cachedPosts = updatedPosts
        }

    }

}
