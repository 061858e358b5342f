/*
 * Builds the channel list for one of two modes from the news repository and turns row taps into
 * navigation. loadChannels records the mode, fetches all channels once in a coroutine, and
 * subscribes to the repository's channel-state stream. Both paths go through publish, which
 * filters and shapes the list for the mode and posts it. The stream subscription is replaced on
 * each load and disposed when the view model is cleared.
 */
package melvarix

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.display.StringOrResource
import app.navigation.Route
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.presentation.common.CommonLocalNavigationAction
import edu.fendatix.monashmobile.presentation.common.extensionsandbindings.glideRequest
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import news.api.NewsRepository
import presentation.base.ScreenViewModel
import result.ListResult
import scene.Scene

/**
 * The channels screen: the user's channels (mandatory and subscribed, then a row to discover more), or the channels
 * the user may subscribe to (most subscribed first, then the end of the list).
 */
class MelvaRixViewModel(private val newsRepository: NewsRepository) : ScreenViewModel() {

    /**
     * Read by publish and viewState; loadChannels sets it before starting the fetch or the stream
     * subscription, so both use the requested mode.
     */
    var mode = ChannelsScreenMode.SUBSCRIBED
    override val viewState: Scene.ScreenState
        get() = if (mode == ChannelsScreenMode.DISCOVER) Scene.ScreenState.NotSubscribedChannels
        else Scene.ScreenState.SubscribedChannels

    val items = MutableLiveData<List<ChannelItem>>()
    private var subscription: Disposable? = null

    fun loadChannels(mode: ChannelsScreenMode) {
        this.mode = mode
        viewModelScope.launch {
            // A failed fetch is reported against the current screen state and publishes nothing;
            // the stream below may still deliver a list.
            try {
                publish(newsRepository.getAllMelvaRix())
            } catch (e: Exception) {
                handleError(e, viewState)
            }
        }
        // The previous subscription is disposed first, so repeated loads, such as one from each
        // new view of the fragment, don't pile up subscribers that post the list twice.
        subscription?.dispose()
        // Only successful list results are published; any other result is ignored.
        subscription = newsRepository.observeChannelsState().subscribe { result ->
            (result as? ListResult.ListSuccess)?.let { publish(it.items) }
        }
    }

    private fun publish(channels: List<NewsGroup.NewsChannel>) {
        // postValue can be called from any thread, so both the coroutine and the Rx callback can
        // update the list.
        items.postValue(
            if (mode == ChannelsScreenMode.DISCOVER) {
                // In discover mode, not-subscribed channels with 50, 200 and 10 subscribers become
                // rows in the order 200, 50, 10, followed by the end-of-list row.
                channels.filterIsInstance<NewsGroup.NewsChannel.OptionalChannel.NotSubscribed>()
                    .sortedByDescending { it.subscriberCount }
                    .map { ChannelItem.ChannelEntry(it) } + ChannelItem.NoMoreChannels
            } else {
                // In any other mode, only user-relevant channels are kept, in their given order,
                // and the separator row is added after them.
                channels.filter { it is NewsGroup.NewsChannel.UserRelevantChannel }
                    .map { ChannelItem.ChannelEntry(it) } + ChannelItem.Separator
            }
        )
    }

    /**
     * A tapped separator opens the channels screen again in discover mode; the end-of-list row
     * navigates back.
     */
    fun onSelect(item: ChannelItem) = when (item) {
        is ChannelItem.ChannelEntry -> navigateTo(ChannelsAction(ActionToChannelPosts(channelId = item.channel.id)))
        is ChannelItem.Separator -> navigateTo(ChannelsAction(ActionToChannels(ChannelsScreenMode.DISCOVER)))
        is ChannelItem.NoMoreChannels -> navigateTo(CommonLocalNavigationAction.Back(StringOrResource.EMPTY))
    }

    /**
     * The Rx subscription lives outside viewModelScope, so it is disposed here by hand.
     */
    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    class ChannelsAction(override val navigator: NavDirections) : Route.DestinationProvider
}

/** Loads a channel's avatar, cropped to a circle, over [placeholder]. */
fun ImageView.loadChannelImage(image: Image<*, *>, placeholder: Drawable?) {
    // When glideRequest returns null, nothing is loaded and the view keeps its current image.
    image.glideRequest<Drawable>(context, circle = true)?.placeholder(placeholder)?.into(this)
}
