/*
 * Declares the news data source: single posts, channels as one-off lists or as Rx streams wrapped
 * in ListResult, tags, and paged posts. Posts can be paged through a PagingSource from
 * getPaginator or fetched directly with getNewsPostsPage. Both return a PostsPage, whose flags
 * tell the caller whether more posts exist and whether the fetch failed.
 */
package news.api

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import io.reactivex.rxjava3.core.Observable
import result.ListResult
import java.util.Date

interface NewsRepository {

    suspend fun getNewsPost(postId: String): NewsPost

    suspend fun getAllMelvaRix(): List<NewsGroup.NewsChannel>
    fun getChannel(channelId: String): NewsGroup.NewsChannel?
    fun observeChannelsState(): Observable<ListResult<NewsGroup.NewsChannel>>
    fun observeChannels(): Observable<ListResult<NewsGroup.NewsChannel.UserRelevantChannel>>
    fun observeSubscribedChannels(): Observable<ListResult<NewsGroup.NewsChannel.OptionalChannel.Subscribed>>
    suspend fun getNewsGroup(identifier: NewsGroupIdentifier): NewsGroup
    /**
     * A null channelId or tag is accepted, leaving that filter unset.
     */
    suspend fun getPaginator(pageSize: Int, channelId: String?, tag: String?): PagingSource
    suspend fun getNewsTags(channelId: String?): List<NewsGroup.NewsCategoryTag>

    suspend fun getNewsPostsPage(
        channelId: String?,
        tag: String?,
        startDate: Date?,
        endDate: Date?,
        limit: Int
    ): PagingSource.PostsPage

    interface PagingSource {

        /**
         * The pivot is nullable, so a page can be requested with no anchor post.
         */
        suspend fun loadPageFor(pivot: NewsPost?): PostsPage
        fun observePosts(pivot: Date): Observable<ListResult<NewsPost>>

        data class PostsPage(val posts: List<NewsPost>, val moreAvailable: Boolean, val didFetchFail: Boolean)
    }

}
