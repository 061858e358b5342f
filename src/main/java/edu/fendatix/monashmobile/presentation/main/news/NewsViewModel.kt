package edu.fendatix.monashmobile.presentation.main.news

import androidx.lifecycle.viewModelScope
import app.navigation.Route
import app.news.nav.BaseNewsViewModel
import app.news.nav.ChannelsChangesContinuation
import app.news.nav.ChannelsNavAction
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityState
import diff.DiffResult
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.api.NewsRepository
import org.koin.core.component.inject
import result.ListResult
import scene.Scene as AnalyticsEvent

/** The news feed: the posts of the user's channels (mandatory and subscribed), filtered by a category tag. */
class NewsViewModel(newsRepository: NewsRepository) : BaseNewsViewModel(newsRepository) {

    override val viewState: AnalyticsEvent.ScreenState? = AnalyticsEvent.ScreenState.Feed

    private val connectivity: ConnectivityHolder by inject()

    /** Whether the app reaches the network: the current state, then each change. */
    val networkStatus: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var feedSubscription: Disposable? = null
    private var channelsSubscription: Disposable? = null

    /** The channels the feed shows the posts of. */
    var channels: List<NewsGroup> = emptyList()
    private var selectedCategory: NewsGroup.NewsCategoryTag? = null

    init {
        viewModelScope.launch {
            connectivity.stateFlow.collect { networkStatus.onNext(it == ConnectivityState.REACHABLE) }
        }
    }

    /** Loads the feed of the selected category and follows the changes of the user's channels. */
    fun refreshFeed() {
        loadGroup(null, selectedCategory, false)
        channelsSubscription?.dispose()
        channelsSubscription = newsRepository.observeChannels().subscribe { result ->
            val userChannels = (result as? ListResult.ListSuccess)?.items?.filterIsInstance<NewsGroup>()
            if (userChannels != null) {
                viewModelScope.launch(Dispatchers.Default) { ChannelsChangesContinuation(this@NewsViewModel, userChannels)() }
            }
        }
    }

    /** Shows the posts that changed meanwhile; after a change of the user's channels, loads the feed again. */
    fun refreshPostsLists() {
        if (diffResult.value is DiffResult.Loading) {
            diffResult.value = DiffResult.Idle
            loadGroup(null, selectedCategory, true)
        } else {
            refreshIfNeeded()
        }
    }

    fun onNetworkChange(connected: Boolean) {
        if (connected && pendingLoad.value == true) loadNextPageAfterConnectionLoss()
    }

    /** Opens the user's channels. */
    fun launchChangePreferredSite() = navigateTo(BottomNavigationAction.ChannelsScreen)

    /** Whether one of [changedChannels] has published a post. */
    suspend fun doChannelsHaveAtLeastOnePost(changedChannels: List<NewsGroup>): Boolean =
        changedChannels.any { newsRepository.getNewsPostsPage(it.id, null, null, null, 1).posts.isNotEmpty() }

    override fun onCategorySelected(category: NewsGroup.NewsCategoryTag?) {
        selectedCategory = category
        loadGroup(null, category, false)
    }

    override fun onResetRequested() = loadGroup(null, selectedCategory, true)

    override fun onCleared() {
        channelsSubscription?.dispose()
        feedSubscription?.dispose()
        super.onCleared()
    }

    /** The channels screen, from the feed. */
    sealed class BottomNavigationAction(mode: ChannelsScreenMode) : Route.DestinationProvider, LaunchTarget {
        override val navigator = ChannelsNavAction(mode)

        object ChannelsScreen : BottomNavigationAction(ChannelsScreenMode.SUBSCRIBED)
        object DiscoverMoreChannelsScreen : BottomNavigationAction(ChannelsScreenMode.DISCOVER)
    }
}
