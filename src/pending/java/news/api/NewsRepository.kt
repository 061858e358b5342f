package news.api

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import io.reactivex.rxjava3.core.i_2
import result.ListResult
import java.util.Date

// The first commit's NewsRepository members, set aside: the news repository the app builds
// (src/main/java/news/api/NewsRepository.kt) has the shape of its one implementation, NewsFirebaseRepository, whose
// members and PagingSource its callers use; these declarations have no implementation and no caller.
interface NewsRepository {

    suspend fun getPost(slug: String) : NewsPost?

    suspend fun getChannels(): List<NewsGroup.NewsChannel>
    fun getChannel(slug: String): NewsGroup.NewsChannel?
    fun observeChannels(): i_2<ListResult<NewsGroup.NewsChannel>>
    fun observeUserRelevantChannels(): i_2<ListResult<NewsGroup.NewsChannel.UserRelevantChannel>>
    fun observeSubscribedChannels(): i_2<ListResult<NewsGroup.NewsChannel.OptionalChannel.Subscribed>>
    suspend fun getNewsGroup(groupId: NewsGroupIdentifier): NewsGroup?
    suspend fun subscribeToChannel(remoteId: Int, slug: String, name: String): NewsPagingSource?
    suspend fun getCategoryTags(groupSlug: String): List<NewsGroup.NewsCategoryTag>

    suspend fun fetchPostsPage(
        groupSlug: String,
        categoryTagSlug: String?,
        startTime: Date,
        endTime: Date,
        currentPage: Int
    ): NewsPagingSource.Page

    interface NewsPagingSource {

        suspend fun loadPageFor(post: NewsPost): Page
        fun observePosts(sinceDate: Date): i_2<ListResult<NewsPost>>

        data class Page(val posts: List<NewsPost>, val moreAvailable: Boolean, val didFetchFail: Boolean)
    }

}
