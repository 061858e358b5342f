/*
 * Keeps a paged news list for each selected group and turns it into list items, diff results and
 * UI events. Each group's NewsPostsCache is stored in cachedStates under groupKey(), and pageState
 * looks up the current group's cache, creating it on first use. fetchPage loads a page through
 * pageSource, merges it into both cachedPosts and updatedPosts, and then calls
 * subscribeOlderPosts, which merges later emissions into updatedPosts only. computeDiff compares
 * the two lists, and handleDiffResult publishes items and calls applyUpdatedPosts on the cache.
 * Scroll targets, resets and auto-refresh ticks reach the view through display().
 */
package app.news.nav

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import presentation.base.DisplayAction.ResetAction
import presentation.base.ScreenViewModel
import diff.ChangeCollector
import diff.DiffResult
import diff.DiffResult as FeedState
import diff.calculateDiff
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import edu.fendatix.monashmobile.presentation.main.news.groupposts.NewsGroupArgs
import analytics.internal.DisplayFormatHelper.observeOnMainThread
import analytics.internal.DisplayFormatHelper.subscribeInBackground
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.news.NewsListItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import presentation.common.model.ItemsUpdate
import app.navigation.DisplayAction
import app.navigation.Route
import news.api.NewsRepository
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class BaseNewsViewModel(
    val newsRepository: NewsRepository
) : ScreenViewModel() {

    lateinit var feedState: LiveData<FeedState>

    /** The positions of the list the user sees (null while the list scrolls). */
    var state: LiveData<IntRange?>? = null

    /**
     * The single live older-posts subscription; subscribeOlderPosts disposes it before replacing
     * it, and onCleared disposes it.
     */
    private var loadMoreSubscription: Disposable? = null
    /**
     * The auto-refresh timer from startAutoRefresh; loadGroup and onCleared dispose it and set it
     * to null.
     */
    var refreshSubscription: Disposable? = null
    /**
     * When null, fetchPage gets no page: nothing is merged, but items are still published and
     * loading is cleared.
     */
    var pageSource: NewsRepository.PagingSource? = null
    /**
     * Called by selectCategory after currentGroup has changed, so pageState already points at the
     * new group's cache.
     */
    protected abstract fun onCategorySelected(category: NewsGroup.NewsCategoryTag?)
    /**
     * Called on a Reset diff after every cached group state has been dropped.
     */
    protected abstract fun onResetRequested()

    val loadingState = MutableLiveData<Boolean>()
    val postItems = MutableLiveData<ItemsUpdate<NewsListItem>>()
    /**
     * resolveDiff returns this value unless it is null or Idle; handleDiffResult sets it back to
     * Idle.
     */
    val diffResult = MutableLiveData<DiffResult>()

    var currentGroup: NewsGroup? = null
    /**
     * A plain flag checked by onScrollPosition to block a second fetch; loadingState is the
     * observable counterpart.
     */
    var isLoading = false

    /**
     * Hook that toItems applies last; by default it returns the list unchanged.
     */
    protected open fun asViewItems(newsTagItems: List<NewsListItem>) : List<NewsListItem> = newsTagItems

    /**
     * Sets only loadingState to false; pendingLoad is left as it is.
     */
    fun clearPending() {
        loadingState.value = false
    }

    /**
     * While set, scrolling near the end of the list does not fetch another page.
     */
    val pendingLoad = MutableLiveData(false)
    /**
     * Per-group caches keyed by groupKey(). When currentGroup is null, the key is the string
     * "null".
     */
    val cachedStates = mutableMapOf<String, NewsPostsCache>()
    /**
     * Re-evaluated on every read, so code that runs after currentGroup changes sees the new
     * group's cache.
     */
    val pageState: NewsPostsCache
        get() = cachedStates[groupKey()] ?: NewsPostsCache().also {
            cachedStates[groupKey()] = it
        }

    /**
     * Handles diff result state produced by comparing newsTagItems in
     * two consecutive states.
     */
    internal fun handleDiffResult(result: DiffResult, cache: NewsPostsCache) {
        // Branch order matters: a full replace is tested before the Change checks. Because &&
        // binds tighter than ||, a Changed result is applied only when its items list is
        // non-empty.
        when {
            result is DiffResult.Idle -> {}
            result.isFullReplace() -> {
                cache.applyUpdatedPosts()
                publishItems(animate = true)
                resetScroll()
            }
            result is DiffResult.Change || result is DiffResult.Changed && result.items.isNotEmpty() -> {
                // Publishes updatedPosts before applyUpdatedPosts runs, so the view gets the new
                // posts even though the cache has not yet been updated.
                publishItems(cache.updatedPosts)
                cache.applyUpdatedPosts()
            }
            result is DiffResult.Reset -> {
                // Drops the saved posts and scroll positions of every group, not just the current
                // one.
                cachedStates.clear()
                onResetRequested()
                resetScroll()
            }
        }
        // Runs after every branch, including Idle, so a handled diff is never returned again by
        // resolveDiff.
        diffResult.value = DiffResult.Idle
    }

    fun publishItems(
        newsPosts: List<NewsPost> = pageState.cachedPosts,
        animate: Boolean = false,
        resetScroll: Boolean = true
    ) {
        // The default newsPosts is read from pageState at call time. When resetScroll is true, a
        // ResetAction is sent to the view.
        postItems.value = ItemsUpdate(newsPosts.toItems(), animate)
        if (resetScroll) display(ResetAction)
    }

    /**
     * Returns a key unique to the currently selected NewsGroup.
     */
    open fun groupKey() = "${currentGroup?.id}"

    /**
     * Example: with 20 cached posts, reaching position 17 makes 17 + 3 >= 20 true, so the next
     * page is fetched unless a load is running or pendingLoad is set.
     */
    fun onScrollPosition(
        position: Int,
        context: Context
    ) {
        pageState.apply {
            when {
                morePostsAvailable && position + 3 >= cachedPosts.size && !isLoading -> with(pageState) {
                    // pendingLoad starts as false, so its value is non-null here unless something
                    // sets it to null.
                    if (!pendingLoad.value!!) {
                        val loadingText = context.getString(R.string.news_loading_next_page)
                        context.announceAccessibility(loadingText)
                        fetchPage(cachedPosts.lastOrNull())
                    }
                }
                // With no more pages, reaching or passing the last post announces the end of the
                // list instead.
                !morePostsAvailable && position >= cachedPosts.size -> {
                    val endOfContentText = context.getString(R.string.news_no_more_posts)
                    context.announceAccessibility(endOfContentText)
                }
            }
        }
    }

    @JvmName("announceAccessibilityOf")
    private fun Context.announceAccessibility(text: String) = announceAccessibility(this, text)

    /** Loads the page that failed to load again. */
    fun loadNextPageAfterConnectionLoss() {
        // Clears the block that onScrollPosition honours, then retries from the last cached post.
        pendingLoad.value = false
        fetchPage(pageState.cachedPosts.lastOrNull())
    }

    fun fetchPage(startAfterPost: NewsPost?) {
        // Set synchronously so that a scroll event arriving before the coroutine below runs cannot
        // start a second fetch.
        isLoading = true
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                isLoading = true
                loadingState.value = true
            }
        }
        // If loadPageFor throws, the rest of the launch below is skipped, including clearing
        // isLoading. Instead, fetchPageErrorCoroutine runs in a new coroutine on viewModelScope.
        val exception = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                fetchPageErrorCoroutine(throwable, this@BaseNewsViewModel)
            }
        }

        viewModelScope.launch(Dispatchers.Default + exception) {
            // A null startAfterPost happens when the cache is empty, and asks for the first page.
            val pagePosts = pageSource?.loadPageFor(startAfterPost)
            if (pagePosts != null) {
                // pageState is resolved when this block runs, so the page goes into the cache of
                // the group selected at that moment.
                withContext(Dispatchers.Main) { pageState.apply {
                    if (cachedPosts.isEmpty()) {
                        withContext(Dispatchers.Main, SetIdleStateOnMain(this@BaseNewsViewModel))
                    }
                    // Merging through a Set drops duplicate posts, and sorting keeps one order.
                    // Example: cached [C, B] plus page [B, A] gives [C, B, A] if NewsPost orders C
                    // > B > A.
                    cachedPosts = (cachedPosts + pagePosts.posts)
                        .toSet()
                        .sortedDescending()
                    updatedPosts = (updatedPosts + pagePosts.posts)
                        .toSet()
                        .sortedDescending()
                    morePostsAvailable = pagePosts.moreAvailable
                    // Restarts the older-posts subscription from the new last post. Passing true
                    // skips its first emission.
                    subscribeOlderPosts(true)
                    withContext(Dispatchers.Main, PostUpdateOnMain(this@BaseNewsViewModel, pagePosts))
                } }
            }
            withContext(Dispatchers.Main){
                publishItems()
                // Only a first-page load moves the view back to the top; later pages keep the
                // scroll position.
                if(startAfterPost == null) {
                    resetScroll()
                }
            }
            withContext(Dispatchers.Main){
                isLoading = false
                clearPending()
            }
        }
    }

    fun List<NewsPost>.toItems() : List<NewsListItem> {
        // distinct() removes items that compare equal after mapping.
        return map { NewsListItem.Standard(it, it.datePublished) }
            .distinct()
            .let { asViewItems(it) }
    }

    /**
     * Compares the items of cachedPosts and updatedPosts. No changes gives Idle. Insertions whose
     * counts add up to the cached item count give Reset. Example: 5 cached items and one
     * Inserted(count = 5) gives Reset. Anything else is the single change or a Changed list.
     */
    internal fun computeDiff(cache: NewsPostsCache, animate : Boolean = true) : DiffResult {
        val cachedPosts = cache.cachedPosts
        val updatedPosts = cache.updatedPosts

        val computeUpdateItem = DecoratedPostItemsFunction(this)
        val cachedItems = computeUpdateItem(cachedPosts)
        val updatedItems = computeUpdateItem(updatedPosts)
        val diffCallback = calculateDiff(cachedItems,  updatedItems, ItemsEqualityFunction)

        val allChanges = mutableListOf<DiffResult.Change>()
        diffCallback.dispatchUpdatesTo(ChangeCollector(allChanges))
        val totalItems = cachedItems.size

        return when (allChanges.size) {
            0 -> DiffResult.Idle
            1 -> allChanges.first().let { change ->
                when (change) {
                    is DiffResult.Change.Inserted -> {
                        if (change.count == totalItems) DiffResult.Reset() else change
                    }
                    else -> change
                }
            }
            else -> {
                val totalInserted = allChanges.mapNotNull { it as? DiffResult.Change.Inserted }
                    .fold(0) { acc, inserted -> acc + inserted.count }
                if (totalInserted == totalItems) DiffResult.Reset() else DiffResult.Changed(allChanges, animate)
            }
        }
    }

    open suspend fun resolveDiff(): DiffResult {
        val diff = diffResult.value
        // Prefers a diff already posted to diffResult; otherwise computes one from the current
        // group's cache.
        return if (diff != null && diff !is DiffResult.Idle) diff else computeDiff(pageState)
    }

    /**
     * Stops the auto refresh timer and loads the posts for the given channel and tag.
     */
    fun loadGroup(
        channel: NewsGroup.NewsChannel?,
        tag: NewsGroup.NewsCategoryTag?,
        forceRefresh: Boolean
    ) {

        // Stops the auto-refresh timer before the load starts.
        refreshSubscription?.dispose()
        refreshSubscription = null
        val logger = AppLogger.instance

        viewModelScope.launch(
            Dispatchers.Default + NewsExceptionHandler(viewModelScope, logger, this@BaseNewsViewModel),
            block = LoadNewsPostsCoroutine(
                this@BaseNewsViewModel,
                channel,
                tag,
                forceRefresh,
                this@BaseNewsViewModel
            )
        )
    }

    fun selectGroup(
        channel: NewsGroup?, tag: NewsGroup?, forceRefresh: Boolean
    ){
        // When the first argument is a category tag, the two arguments are swapped. Example:
        // selectGroup(tagX, channelY, f) calls loadGroup(channelY, tagX, f).
        when {
            channel == null || channel is NewsGroup.NewsChannel -> {
                loadGroup(channel as? NewsGroup.NewsChannel, tag as? NewsGroup.NewsCategoryTag, forceRefresh)
            }
            channel is NewsGroup.NewsCategoryTag -> {
                loadGroup(tag as? NewsGroup.NewsChannel, channel, forceRefresh)
            }
        }
    }

    /**
     * Saves the scroll position of the current group, selects the given category and
     * scrolls to the position saved for it.
     */
    fun selectCategory(category: NewsGroup.NewsCategoryTag?, position: Int, scrollOffset: Int) {
        // Saved into the old group's cache, because currentGroup changes only afterwards.
        pageState.lastScrollPosition = position
        pageState.lastScrollOffset = scrollOffset

        currentGroup = category
        onCategorySelected(category)

        // pageState now belongs to the new group; a group with no saved state scrolls to the
        // cache's default position.
        display(NewsEvent.ScrollTo(pageState.lastScrollPosition, pageState.lastScrollOffset))
    }

    fun refreshIfNeeded(){
        viewModelScope.launch(Dispatchers.Default) { refreshIfNeededCoroutine() }
    }

    fun resetScroll() {
        pageState.apply {
            lastScrollPosition = 0
            lastScrollOffset = 0
        }
        display(NewsEvent.ScrollTo(0, 0))
    }

    fun subscribeOlderPosts(
        replace: Boolean
    ) {
        // With an empty cache there is no date to start from, so no subscription is made.
        val subscribeAfter = pageState.cachedPosts
            .lastOrNull()
            ?.let { Date(it.datePublished.time - 1) }
            ?: return

        // Captured so that emissions keep updating the cache that existed at subscription time,
        // even after the group changes.
        val subscribedState = pageState
        pageSource?.apply {
            loadMoreSubscription?.dispose()
            loadMoreSubscription = observePosts(subscribeAfter)
                .skip(if (replace) 1L else 0L)
                .subscribeInBackground()
                .subscribe { updatedPosts ->
                    val curState = subscribedState
                    // A null list from asListOrNull counts as empty. Posts are merged,
                    // deduplicated and sorted as in fetchPage, but only into updatedPosts.
                    curState.updatedPosts = (curState.updatedPosts + updatedPosts.asListOrNull().orEmpty())
                        .toSet()
                        .sortedDescending()
                    viewModelScope.launch(Dispatchers.Default) { subscribePostsChangesCoroutine(curState) }
                }
        }
    }

    /**
     * Restarts the timer that periodically triggers an auto refresh of the current NewsGroup's posts.
     */
    fun startAutoRefresh() {
        refreshSubscription?.dispose()
        // Ticks every 30 seconds after an initial 30-second delay, and each tick is delivered on
        // the main thread.
        refreshSubscription = Observable.interval(30L, 30L, TimeUnit.SECONDS, Schedulers.computation())
            .observeOnMainThread()
            .subscribe {
                display(NewsEvent.AutoRefresh)
            }
        // Also fires once right away, so refreshes happen at 0, 30, 60 seconds and so on.
        display(NewsEvent.AutoRefresh)
    }

    override fun onCleared() {
        loadMoreSubscription?.dispose()
        loadMoreSubscription = null
        refreshSubscription?.dispose()
        refreshSubscription = null
    }

    abstract class NewsAction : Route.DestinationProvider {
        /**
         * Opens the post with the given postId.
         */
        class PostAction(
            postId: String
        ) : NewsAction() {

            /**
             * Navigates to the detail screen of the given post.
             */
            override val navigator = NewsToPostDetailAction(postId)
        }

        /**
         * Opens the channelId/tag NewsGroup view with the given args.
         */
        class ChannelAction(
            args: NewsGroupArgs
        ) : NewsAction() {

            /**
             * Carries the channel id, tag id and group from the args.
             */
            override val navigator =
                BrareNexNavAction(args.channelId, args.tagId, args.group)
        }
    }

    /**
     * Represents an immediate action the UI should take.
     */
    sealed class NewsEvent : DisplayAction {
        /**
         * Triggers the view to scroll to a specific position.
         */
        data class ScrollTo(
            val position: Int,
            val offset: Int
        ) : NewsEvent()

        /**
         * Sent once when startAutoRefresh is called and then on every timer tick.
         */
        object AutoRefresh : NewsEvent()
    }
}
