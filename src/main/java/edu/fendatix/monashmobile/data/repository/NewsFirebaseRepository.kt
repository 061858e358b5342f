/*
 * Serves news channels, tags and posts from Firestore. It keeps a live channel list in a shared
 * BehaviorSubject and answers one-off and paged requests from the local cache, falling back to the
 * server. While the process is started, each profile emission rebuilds a listener on the channels
 * collection, combined with the user's channel preferences. Each result is mapped to domain
 * channels and published, and the first result or error completes a job that the suspend readers
 * wait on. The QueryBuilder companion turns channel, tag, date and limit filters into post
 * queries, and fetchPostsPage runs them to build a page for both getNewsPostsPage and PostsPager.
 */
package edu.fendatix.monashmobile.data.repository

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import app.event.ChannelDto
import app.event.ChannelPreference
import app.event.NewsPostMapper as NewsPostDto
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import app.data.repository.ListenableQueryObservable
import app.exception.ApiException2
import app.firebase.FirebaseInstances
import app.firebase.SubscriptionCleaner
import kotlin.jvm.internal.Ref
import image.ImageVariant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import news.api.NewsRepository
import result.ListResult
import app.user.UserSessionManager
import util.toEpochSeconds

/**
 * allChannelsPublisher is the single store of mapped channels: onStart and the suspend loaders
 * write to it, and every observe and lookup method reads from it.
 */
class NewsFirebaseRepository(
    private val preferredImageVariant: ImageVariant,
    private val allChannelsPublisher: BehaviorSubject<ListResult<NewsGroup.NewsChannel>>,
    private val subscribedChannelsChanges: Observable<List<ChannelPreference>>,
    private val user: UserSessionManager,
) : NewsRepository, DefaultLifecycleObserver {
    /**
     * Subscription to the user profile stream. It lives from onStart to onStop.
     */
    private var userChannelsSubscription: Disposable? = null
    /**
     * Combined channels-and-preferences subscription for the current profile. It is replaced on
     * each profile emission, and disposing it removes the Firestore listener through doFinally.
     */
    private var pendingSubscription: Disposable? = null
    /**
     * Last preference list seen together with the channel snapshot. It is reused when mapping
     * channels and posts outside the live stream and when getNewsTags picks subscribed channels.
     */
    private var subscribedChannels: List<ChannelPreference> = emptyList()
    /**
     * Completed by the first channel emission or error in onStart. Until then getAllMelvaRix
     * suspends on join; later completes have no effect.
     */
    private var dispatcher: CompletableJob? = Job()

    init {
        // Registers with the process lifecycle, so onStart and onStop follow the whole app moving
        // between foreground and background, not a single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // onStart can run again after onStop, so any old profile subscription is dropped before a
        // new one is made.
        userChannelsSubscription?.dispose()
        // listen to user changes
        userChannelsSubscription = user.observeProfile().subscribe {
            // A new profile means new preferences, so the previous channel listener is torn down
            // before a new one is built.
            pendingSubscription?.dispose()
            // the channels as they change, mapped with the user's subscriptions as they change
            val registration = Ref.ObjectRef<ListenerRegistration?>()
            // The registration ref is filled by ListenableQueryObservable and read by
            // SubscriptionCleaner when the stream ends, so the two share the Firestore listener
            // handle.
            val allChannels = Observable.create(ListenableQueryObservable(registration, FirebaseInstances.getChannelsCollection()))
                .doFinally(SubscriptionCleaner(registration))
            // combineLatest emits only after both the channel snapshot and the preferences have
            // emitted at least once. After that, a change in either re-maps the whole list.
            pendingSubscription = Observable.combineLatest(allChannels, subscribedChannelsChanges) { dtos, channels -> dtos to channels }
                .subscribe({ (dtos, channels) ->
                    subscribedChannels = channels
                    // An empty snapshot is not published, so an earlier non-empty list stays in
                    // the subject. Channels whose mapping returns null are dropped.
                    if (dtos.isNotEmpty()) publishChannels(dtos.mapNotNull { it.toDomain(channels, preferredImageVariant) })
                    dispatcher?.complete()
                }, { e ->
                    allChannelsPublisher.onNext(ListResult.ListError<NewsGroup.NewsChannel>(e))
                    // Errors also release waiters. getAllMelvaRix then sees a ListError in the
                    // subject and falls through to its own cache and server reads.
                    dispatcher?.complete()
                })
        }
    }

    /**
     * Only ListSuccess is filtered to Subscribed channels. Any other result kind is passed on
     * through an unchecked cast, which is sound because the item type is not read.
     */
    override fun observeSubscribedChannels(): Observable<ListResult<NewsGroup.NewsChannel.OptionalChannel.Subscribed>> {
        return allChannelsPublisher.map { result ->
            if (result is ListResult.ListSuccess) {
                ListResult.ListSuccess(result.items.filterIsInstance<NewsGroup.NewsChannel.OptionalChannel.Subscribed>())
            } else {
                // The cast only changes the static type. No channel items are touched.
                @Suppress("UNCHECKED_CAST")
                result as ListResult<NewsGroup.NewsChannel.OptionalChannel.Subscribed>
            }
        }
    }

    /**
     * Same shape as observeSubscribedChannels, but it keeps UserRelevantChannel entries.
     */
    override fun observeChannels(): Observable<ListResult<NewsGroup.NewsChannel.UserRelevantChannel>> {
        return allChannelsPublisher.map { result ->
            if (result is ListResult.ListSuccess) {
                ListResult.ListSuccess(result.items.filterIsInstance<NewsGroup.NewsChannel.UserRelevantChannel>())
            } else {
                @Suppress("UNCHECKED_CAST")
                result as ListResult<NewsGroup.NewsChannel.UserRelevantChannel>
            }
        }
    }

    /**
     * Disposing both subscriptions stops the channel listener while the app is in the background.
     * The subject keeps its last value for readers.
     */
    override fun onStop(owner: LifecycleOwner) {
        userChannelsSubscription?.dispose()
        userChannelsSubscription = null

        pendingSubscription?.dispose()
        pendingSubscription = null
    }

    /**
     * Exposes the raw subject, so new subscribers get the latest value right away, including
     * errors.
     */
    override fun observeChannelsState(): Observable<ListResult<NewsGroup.NewsChannel>> {
        return allChannelsPublisher
    }

    /**
     * Resolves channels in three steps: the published list if it is a non-empty success, then the
     * Firestore cache, then the default source. Only the last step publishes its result.
     */
    override suspend fun getAllMelvaRix(): List<NewsGroup.NewsChannel> {
        // Waits for the first live emission so that subscribedChannels is filled before it is used
        // in the mappings below.
        dispatcher?.join()

        val cache = allChannelsPublisher.value
        if (cache is ListResult.ListSuccess && cache.items.isNotEmpty()) {
            return cache.items
        }

        // A failed cache read throws here and does not fall through to the network read.
        val cachedChannels = suspendCoroutine<List<ChannelDto>> { continuation ->
            FirebaseInstances.getChannelsCollection()
                .get(Source.CACHE)
                .addOnSuccessListener(CollectionSnapshotConverter(continuation))
                .addOnFailureListener { continuation.resumeWithException(it) }
        }.mapNotNull { it.toDomain(subscribedChannels, preferredImageVariant) }
        // Cache hits are returned but not published. The live listener is left to update the
        // subject.
        if (cachedChannels.isNotEmpty()) {
            return cachedChannels
        }

        val channels = suspendCoroutine<List<ChannelDto>> { continuation ->
            FirebaseInstances.getChannelsCollection()
                .get(Source.DEFAULT)
                .addOnSuccessListener(CollectionSnapshotConverterCopy(continuation))
                .addOnFailureListener { continuation.resumeWithException(it) }
        }.mapNotNull { it.toDomain(subscribedChannels, preferredImageVariant) }
        // publishChannels skips the emit when the new result equals the current subject value
        // under !=.
        publishChannels(channels)
        return channels
    }

    fun publishChannels(channels: List<NewsGroup.NewsChannel>) {
        val result = ListResult.ListSuccess(channels)
        // Equal results are not emitted again, so observers do not get a duplicate value.
        if (allChannelsPublisher.value != result) {
            allChannelsPublisher.onNext(result)
        }
    }

    /**
     * With a channelId, only that channel's tags are used. Without one, only channels in the
     * subscribed preferences are used.
     */
    override suspend fun getNewsTags(channelId: String?): List<NewsGroup.NewsCategoryTag> {
        val channels = getAllMelvaRix()
        val localChannels = if (channelId != null) {
            channels.filter { it.id == channelId }
        } else {
            channels
                .filter { subscribedChannels.map(ChannelPreference::channelId).contains(it.id) }
        }

        // Tags with the same trimmed name are merged, summing their popularity. The first entry of
        // each group has the highest popularity because of the sort before groupBy, so its
        // spelling is kept. Example: "Sport" 5, " Sport" 3 and "Arts" 6 give Sport 8, then Arts 6.
        // Tags with popularity 0 or below are dropped first.
        val tags = localChannels
            .map { it.tags }
            .flatten()
            .filter { it.popularity > 0 }
            .sortedByDescending(NewsGroup.NewsChannel.Tag::popularity)
            .groupBy { it.name.trim() }
            .map { (_, value) ->
                NewsGroup.NewsChannel.Tag(value[0].name, value.sumOf { it.popularity })
            }
            .sortedByDescending(NewsGroup.NewsChannel.Tag::popularity)

        // A category tag has no id of its own, so the name is used for both fields.
        return tags.map { NewsGroup.NewsCategoryTag(it.name, it.name) }
    }

    override suspend fun getNewsPost(postId: String): NewsPost {
        // A failed cache read resumes with null and so falls back to the server. A failed server
        // read throws, and null from both reads ends in NotFoundException.
        val doc = FirebaseInstances.getPostsCollection().document(postId)
        // Try the local cache first, then fall back to the server
        val data = suspendCoroutine<NewsPostDto?> { continuation ->
            doc.get(Source.CACHE)
                .addOnSuccessListener(CachePostSuccessListener(continuation))
                .addOnFailureListener { continuation.resume(null) }
        } ?: suspendCoroutine<NewsPostDto?> { continuation ->
            doc.get(Source.SERVER)
                .addOnSuccessListener(ServerPostSuccessListener(continuation))
                .addOnFailureListener { continuation.resumeWithException(it) }
        } ?: throw Resources.NotFoundException()
        // Channels are loaded after the post because the post mapping needs them. A post the
        // mapper rejects becomes ApiException2 5610.
        val channels = getAllMelvaRix()
        return data.toDomain(channels, preferredImageVariant)
            ?: throw ApiException2(5610, "Failed to parse post: $postId", null)
    }

    override suspend fun getNewsPostsPage(
        channelId: String?,
        tag: String?,
        startDate: Date?,
        endDate: Date?,
        limit: Int,
    ): NewsRepository.PagingSource.PostsPage {
        // Loads channels first because the fan-out queries are built from the channel list.
        val channels = getAllMelvaRix()
        return QueryBuilder.fetchPostsPage(
            channels, channelId, tag,
            startDate, endDate, limit,
            preferredImageVariant
        )
    }

    companion object QueryBuilder {
        fun whereChannelIn(
            query: Query,
            channelIds: List<String>?,
        ): Query {
            // A null list leaves the query unfiltered by channel.
            return if (channelIds != null) {
                query.whereIn("channelId", channelIds)
            } else {
                query
            }
        }

        fun wherePublished(query: Query): Query {
            return query.whereEqualTo("status", "published")
        }

        fun whereTag(query: Query, tag: String): Query {
            return query.whereArrayContains("tags", tag)
        }

        fun orderByPublished(query: Query): Query {
            return query.orderBy("published", Query.Direction.DESCENDING)
        }

        /**
         * Both bounds are exclusive and compare epoch seconds against the published field. The
         * limit applies to each query on its own, not to the merged result.
         */
        fun applyDateRangeAndLimit(
            query: Query,
            startDate: Date?,
            endDate: Date?,
            limit: Int?,
        ): Query {
            var q = query

            if (endDate != null) {
                q = q.whereLessThan("published", endDate.toEpochSeconds())
            }

            if (startDate != null) {
                q = q.whereGreaterThan("published", startDate.toEpochSeconds())
            }

            if (limit != null) {
                q = q.limit(limit.toLong())
            }

            return q
        }

        /**
         * With a channelId, one query is built even if that channel is unsubscribed. Otherwise one
         * query is built per chunk of up to 10 user-relevant channel ids. For example, 23 ids give
         * queries for 10, 10 and 3, and no relevant channels give an empty list.
         */
        fun buildQueries(
            channels: List<NewsGroup.NewsChannel>,
            channelId: String?,
            tag: String?,
            startDate: Date?,
            endDate: Date?,
            limit: Int?,
        ): List<Query> {
            // Case 1: Single channel (explicit, unsubscribed allowed)
            if (channelId != null) {
                val baseQuery =
                    wherePublished(FirebaseInstances.getPostsCollection())
                val queryWithChannel =
                    baseQuery.whereEqualTo("channelId", channelId)
                val stagedQuery =
                    if (tag != null) whereTag(queryWithChannel, tag) else queryWithChannel

                // Here the ordering is applied after the range and limit, while the fan-out branch
                // orders first. Both end with a descending published order.
                val finalQuery =
                    orderByPublished(applyDateRangeAndLimit(stagedQuery, startDate, endDate, limit))
                return listOf(finalQuery)
            }

            // Case 2: Fan-out across channel chunks
            val allowedIds = channels
                .filterIsInstance<NewsGroup.NewsChannel.UserRelevantChannel>()
                .map { it.id }

            // chunked keeps each whereIn list to at most 10 ids.
            return allowedIds
                .chunked(10)
                .map { chunk ->
                    val baseQuery =
                        wherePublished(FirebaseInstances.getPostsCollection())
                    val queryWithChannels =
                        whereChannelIn(baseQuery, chunk)
                    val stagedQuery =
                        if (tag != null) whereTag(queryWithChannels, tag) else queryWithChannels

                    applyDateRangeAndLimit(orderByPublished(stagedQuery), startDate, endDate, limit)
                }
        }

        /**
         * Builds one page. It reads limit + 1 posts per query from cache or network, rereads from
         * the server if too few came back, and then adds any posts newer than the newest known
         * one.
         */
        suspend fun fetchPostsPage(
            channels: List<NewsGroup.NewsChannel>,
            channelId: String?,
            tag: String?,
            startDate: Date?,
            endDate: Date?,
            limit: Int,
            imageVariant: ImageVariant,
        ): NewsRepository.PagingSource.PostsPage {
            val results = mutableListOf<NewsPostDto>()
            // One more than the limit tells whether further posts exist
            val pageSize = limit + 1
            // Set when any server reread fails. It then both marks the page as failed and forces
            // hasMoreItems to true.
            var serverFailed = false

            // Each query tries the cache first and uses the default source only when the cache
            // returns nothing. A cache read failure throws out of this method.
            for (query in buildQueries(channels, channelId, tag, startDate, endDate, pageSize)) {
                val cachedPosts = suspendCoroutine<List<NewsPostDto>?> { continuation ->
                    query.get(Source.CACHE)
                        .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                        .addOnFailureListener { continuation.resumeWithException(it) }
                }
                val posts = if (cachedPosts.isNullOrEmpty()) {
                    suspendCoroutine<List<NewsPostDto>> { continuation ->
                        query.get(Source.DEFAULT)
                            .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                            .addOnFailureListener { continuation.resumeWithException(it) }
                    }
                } else {
                    cachedPosts
                }
                results.addAll(posts.toList())
            }

            // Not enough posts locally: reload the page from the server
            if (results.size < pageSize) {
                // The cached results are kept so they can be restored if the server reread fails.
                val cachedResults = results.toList()
                results.clear()
                for (query in buildQueries(channels, channelId, tag, startDate, endDate, pageSize)) {
                    // Only Firestore errors are caught. Any failed query restores the cached set,
                    // and posts from queries that succeeded are dropped as well.
                    try {
                        val posts = suspendCoroutine<List<NewsPostDto>> { continuation ->
                            query.get(Source.SERVER)
                                .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                                .addOnFailureListener { continuation.resumeWithException(it) }
                        }
                        results.addAll(posts)
                    } catch (e: FirebaseFirestoreException) {
                        serverFailed = true
                    }
                }
                if (serverFailed) {
                    results.clear()
                    results.addAll(cachedResults)
                }
            }

            // Example: limit 20 gives pageSize 21, and two chunk queries returning 15 posts each
            // give 30 results, so there are more items. With one query returning 12 posts and the
            // server reread working, there are none.
            val hasMoreItems = serverFailed || results.size > limit

            // Newest post of every query, regardless of the requested range
            val newestPosts = buildQueries(channels, channelId, tag, null, null, 1).map { query ->
                val cachedPosts = suspendCoroutine<List<NewsPostDto>?> { continuation ->
                    query.get(Source.CACHE)
                        .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                        .addOnFailureListener { continuation.resumeWithException(it) }
                }
                if (cachedPosts.isNullOrEmpty()) {
                    suspendCoroutine<List<NewsPostDto>> { continuation ->
                        query.get(Source.DEFAULT)
                            .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                            .addOnFailureListener { continuation.resumeWithException(it) }
                    }
                } else {
                    cachedPosts
                }
            }
            // published is in epoch seconds, as the multiplication by 1000 to make a Date shows.
            val newest = newestPosts.flatten().maxByOrNull { it.published }
            // Without any newest post the pivot falls back to endDate, and may stay null, in which
            // case the next queries have no lower bound.
            var pivot = endDate
            if (newest != null) {
                pivot = Date(newest.published * 1000L)
            }

            // Posts published after the pivot extend the page
            var newPostsCount = 0
            // No limit is set, so every post strictly newer than the pivot is fetched from the
            // default source and counted.
            for (query in buildQueries(channels, channelId, tag, pivot, null, null)) {
                val posts = suspendCoroutine<List<NewsPostDto>> { continuation ->
                    query.get(Source.DEFAULT)
                        .addOnSuccessListener { snapshot -> continuation.resume(snapshot.toObjects(NewsPostDto::class.java)) }
                        .addOnFailureListener { continuation.resumeWithException(it) }
                }
                newPostsCount += posts.size
                results.addAll(posts)
            }

            // Posts from several chunk queries arrive grouped by query, so they are sorted newest
            // first before trimming.
            results.sortByDescending { it.published }
            val posts = results.mapNotNull { it.toDomain(channels, imageVariant) }

            // The page is allowed to grow by the newly found posts. Example: limit 20, 23 mapped
            // posts and 2 new ones give 22 items. min guards against mapNotNull having dropped
            // posts.
            return NewsRepository.PagingSource.PostsPage(
                posts.subList(0, min(posts.size, limit + newPostsCount)),
                hasMoreItems,
                serverFailed,
            )
        }

    }

    /**
     * Holds a fixed channel list captured when the pager was made, so later channel updates do not
     * change its queries.
     */
    class PostsPager(
        val pageSize: Int,
        val channelId: String?,
        val tag: String?,
        val allChannels: List<NewsGroup.NewsChannel>,
        val imageVariant: ImageVariant,
    ) : NewsRepository.PagingSource {
        /**
         * Live stream of posts strictly newer than the pivot, one Firestore listener per query.
         * Each listener is removed when its observable terminates or is disposed.
         */
        override fun observePosts(pivot: Date): Observable<ListResult<NewsPost>> {
            val queries = QueryBuilder.buildQueries(
                allChannels,
                channelId,
                tag,
                startDate = pivot,
                endDate = null,
                limit = null
            )

            val snapshots = queries.map { query ->
                val registration = AtomicReference<ListenerRegistration?>()
                Observable.create(PostsListenerRegistration(registration, query))
                    .doFinally { registration.get()?.remove() }
            }

            // Shared across all sources. It holds whichever query emitted last, not a merge of all
            // queries.
            val latestPosts = AtomicReference<List<NewsPostDto>?>()
            val fetchError = AtomicReference<Throwable?>()
            // A failing source records its error and then emits an empty list instead of erroring,
            // so combineLatest keeps running for the other queries.
            val sources = snapshots.map { observable ->
                observable.map { posts ->
                    latestPosts.set(posts)
                    posts
                }.doOnError { fetchError.set(it) }.onErrorReturnItem(emptyList())
            }

            // combineLatest emits only after every source has emitted once, and with no queries it
            // completes right away.
            return Observable.combineLatest(sources, CombinedPostsMapper(latestPosts, fetchError, this))
        }

        /**
         * Loads the page older than the given post by using its publish date as the exclusive end.
         * A null pivot loads the newest page.
         */
        override suspend fun loadPageFor(pivot: NewsPost?): NewsRepository.PagingSource.PostsPage {
            val result = QueryBuilder.fetchPostsPage(
                channels = allChannels,
                channelId = channelId,
                tag = tag,
                startDate = null,
                endDate = pivot?.datePublished,
                limit = pageSize,
                imageVariant = imageVariant
            )

            return result
        }
    }

    override suspend fun getPaginator(
        pageSize: Int,
        channelId: String?,
        tag: String?,
    ): NewsRepository.PagingSource {
        // Channels are resolved once here and fixed into the pager.
        val channels = getAllMelvaRix()
        return PostsPager(
            pageSize,
            channelId,
            tag,
            channels,
            preferredImageVariant
        )
    }

    /**
     * Synchronous lookup in the published list only. It returns null while the subject holds no
     * success or lacks the id.
     */
    override fun getChannel(channelId: String): NewsGroup.NewsChannel? {
        val channels = allChannelsPublisher.value as? ListResult.ListSuccess

        return channels?.items?.find { it.id == channelId }
    }

    override suspend fun getNewsGroup(identifier: NewsGroupIdentifier): NewsGroup {
        return when (identifier) {
            is NewsGroupIdentifier.CategoryTagIdentifier -> {
                // No lookup is made for tags; the group is built straight from the identifier.
                NewsGroup.NewsCategoryTag(
                    // note: that as tag doesn't have an id, we use the name as id
                    id = identifier.id,
                    name = identifier.id,
                )
            }

            is NewsGroupIdentifier.ChannelIdentifier -> {
                // The published list is checked first to avoid a Firestore read.
                val channel = (allChannelsPublisher.value as? ListResult.ListSuccess)
                    ?.items
                    ?.firstOrNull { it.id == identifier.id }

                if (channel != null) {
                    return channel
                }

                // Same cache-then-server order as getNewsPost: a cache failure falls through, and
                // a missing document from both reads ends in NotFoundException.
                val doc = FirebaseInstances.getChannelsCollection()
                    .document(identifier.id)
                // Try the local cache first, then fall back to the server
                val data = suspendCoroutine<ChannelDto?> { continuation ->
                    doc.get(Source.CACHE)
                        .addOnSuccessListener(CacheListSuccessListener(continuation))
                        .addOnFailureListener { continuation.resume(null) }
                } ?: suspendCoroutine<ChannelDto?> { continuation ->
                    doc.get(Source.SERVER)
                        .addOnSuccessListener(ServerListSuccessListener(continuation))
                        .addOnFailureListener { continuation.resumeWithException(it) }
                } ?: throw Resources.NotFoundException()

                // Mapped with the last known preferences. A channel the mapper rejects becomes
                // ApiException2 5611.
                data.toDomain(subscribedChannels, preferredImageVariant)
                    ?: throw ApiException2(5611, "Failed to parse channel: ${identifier.id}", null)
            }
        }
    }
}
