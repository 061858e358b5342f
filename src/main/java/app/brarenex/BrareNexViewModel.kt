/*
 * Drives the news screen for one selected channel or category tag: selectedGroup holds what is
 * shown, currentGroup holds the secondary filter, and both feed groupKey and selectGroup.
 * applyNewsGroup sets both and, for a channel, keeps an Rx subscription that refreshes the channel
 * from repository updates until it is replaced or cleared. Subscribe, unsubscribe and notification
 * toggles write through channelPrefsRepo and then record an analytics event built from viewState,
 * so scene must be set before they run.
 */
package app.brarenex

import androidx.lifecycle.MutableLiveData
import app.news.nav.BaseNewsViewModel
import app.news.NewsListItem
import analytics.internal.DisplayFormatHelper
import diff.DiffResult
import app.navigation.Route
import app.display.StringOrResource
import news.api.NewsRepository
import news.api.NewsEventListener
import presentation.state.StateSource
import result.ListResult
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import io.reactivex.rxjava3.disposables.Disposable
import scene.Action
import scene.Scene

class BrareNexViewModel(
    newsRepository: NewsRepository,
    val channelPrefsRepo: NewsEventListener,
    val deviceSettings: StateSource
) : BaseNewsViewModel(newsRepository) {
    /**
     * Null until a group is applied, and resolveDiff stays Idle while it is null.
     */
    val selectedGroup: MutableLiveData<NewsGroup> = MutableLiveData()
    var scene: Scene.ScreenState? = null
    /**
     * Channel-update subscription owned by this view model; it is replaced on each applyNewsGroup
     * and disposed in onCleared.
     */
    var subscription: Disposable? = null
    var initialLoad: Boolean = true

    /**
     * Fails fast with IllegalStateException while scene is null, and every analytics call below
     * that reads viewState fails the same way.
     */
    override val viewState: Scene.ScreenState
        get() = scene ?: throw IllegalStateException("Trying to access scene before initialised.")

    /**
     * Only an empty channel list becomes a single EmptyItem; an empty tag list, or an empty list
     * with nothing selected, passes through unchanged.
     */
    override fun asViewItems(list: List<NewsListItem>): List<NewsListItem> {
        return if (list.isEmpty() && selectedGroup.value is NewsGroup.NewsChannel) {
            listOf(NewsListItem.SpecialNewsItem.EmptyItem)
        } else list
    }

    override suspend fun resolveDiff(): DiffResult {
        if (selectedGroup.value == null) return DiffResult.Idle
        return super.resolveDiff()
    }

    /**
     * Builds the key from the identifier of the selected group and from currentGroup; for example,
     * nothing selected and no currentGroup gives "null_null", because a null value interpolates as
     * that text.
     */
    override fun groupKey(): String {
        val identifier = when (val group = selectedGroup.getValue()) {
            null -> null
            is NewsGroup.NewsCategoryTag -> NewsGroupIdentifier.CategoryTagIdentifier(group.id)
            is NewsGroup.NewsChannel -> NewsGroupIdentifier.ChannelIdentifier(group.id)
        }
        return "${identifier?.id}_${currentGroup?.id}"
    }

    /**
     * Reloads the same selection and filter with the forced flag set.
     */
    override fun onResetRequested() {
        selectGroup(selectedGroup.getValue(), currentGroup, true)
    }

    /**
     * currentGroup is set to use before anything else, so the later selectGroup call and any
     * groupKey call see the new filter.
     */
    fun applyNewsGroup(newsGroup: NewsGroup?, use: NewsGroup?) {
        currentGroup = use
        if (newsGroup is NewsGroup.NewsChannel) {
            setSelectedChannel(newsGroup)
            // The old subscription is disposed first so that updates for a previous channel cannot
            // overwrite this selection.
            subscription?.dispose()
            // the channel as the user's subscriptions change
            subscription =
                DisplayFormatHelper.subscribeInBackground(newsRepository.observeChannelsState().skip(1L))
                    .subscribe({ channels: ListResult<NewsGroup.NewsChannel> ->
                        setSelectedChannel(
                            (channels as? ListResult.ListSuccess)?.items?.find { it.id == newsGroup.id } ?: newsGroup
                        )
                    }) { }
        } else {
            // Non-channel groups need no live updates, so any channel subscription is dropped.
            subscription?.dispose()
            subscription = null
            selectedGroup.value = newsGroup
        }
        // Runs in both branches once selectedGroup has been set, with the forced flag true.
        selectGroup(newsGroup, use, true)
    }

    /**
     * Keeps the selected group and changes only the tag filter, without forcing a reload.
     */
    override fun onCategorySelected(categoryTag: NewsGroup.NewsCategoryTag?) {
        selectGroup(selectedGroup.getValue(), categoryTag, false)
    }

    fun subscribeChannel(channel: NewsGroup.NewsChannel.OptionalChannel.NotSubscribed, action: Action.ModalAction.ModalActionBase) {
        // onNewsRemoved writes the channel into the user's subscribed channels (see FirebaseUserManager)
        channelPrefsRepo.onNewsRemoved(channel.id)
        // Recorded right after the preference call; ToggleState(true) marks a subscribe, and the
        // unsubscribe path below sends false.
        trackAnalytics(
            Scene.ShowText(
                viewState,
                Action.ItemAction.ToggleChannelSubscription,
                StringOrResource(channel.name),
                Action.ToggleState(true),
                channel,
                action
            )
        )
    }

    fun unsubscribeChannel(channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed, action: Action.ModalAction.ModalActionBase) {
        // onNewsReceived deletes the channel from the user's subscribed channels (see FirebaseUserManager)
        channelPrefsRepo.onNewsReceived(channel.id)
        trackAnalytics(
            Scene.ShowText(
                viewState,
                Action.ItemAction.ToggleChannelSubscription,
                StringOrResource(channel.name),
                Action.ToggleState(false),
                channel,
                action
            )
        )
    }

    fun toggleNotifications(channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed, action: Action.ModalAction.ModalActionBase) {
        // With the device setting off nothing is changed and the screen is dismissed instead.
        if (deviceSettings.isEnabled) {
            // Flips notifyOn on a copy, so true becomes false. The copy's id, new flag and
            // sortOrder are then persisted, selectedGroup is updated, and the analytics event
            // reports ToggleState with the new flag.
            val newChannel = NewsGroup.NewsChannel.OptionalChannel.Subscribed.copyWithNotifyOn(channel, !channel.notifyOn)
            channelPrefsRepo.onNewsSynced(newChannel.id, newChannel.notifyOn, newChannel.sortOrder)
            setSelectedChannel(newChannel)
            trackAnalytics(
                Scene.ShowText(
                    viewState,
                    Action.ItemAction.ToggleChannelNotifications,
                    StringOrResource(newChannel.name),
                    Action.ToggleState(newChannel.notifyOn),
                    newChannel,
                    action
                )
            )
        } else {
            navigateTo(Route.Screen.Dismiss)
        }
    }

    /**
     * The channel subscription is disposed before the base cleanup, so no update reaches the view
     * model after it is cleared.
     */
    override fun onCleared() {
        subscription?.dispose()
        subscription = null
        super.onCleared()
    }

    /**
     * Passing null clears the selection, which makes resolveDiff return Idle.
     */
    fun setSelectedChannel(newChannel: NewsGroup.NewsChannel?) {
        selectedGroup.value = newChannel
    }
}
