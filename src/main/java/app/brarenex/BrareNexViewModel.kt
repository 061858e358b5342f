package app.brarenex

import androidx.lifecycle.MutableLiveData
import app.news.nav.BaseNewsViewModel
import app.news.NewsListItem
import app.presentation.ListItems
import app.navigation.Route
import app.display.StringOrResource
import news.api.NewsRepository
import news.api.NewsEventListener
import presentation.state.StateSource
import app.rx.applySchedulers
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import io.reactivex.rxjava3.disposables.Disposable
import scene.Action
import scene.Scene

class BrareNexViewModel(
    val newsRepository: NewsRepository,
    val channelPrefsRepo: NewsEventListener,
    val deviceSettings: StateSource
) : BaseNewsViewModel(newsRepository) {
    val selectedGroup: MutableLiveData<NewsGroup> = MutableLiveData()
    var scene: Scene.Screen? = null
    var subscription: Disposable? = null
    var initialLoad: Boolean = true

    override val modalScene: Scene.Screen
        get() = scene ?: throw IllegalStateException("Trying to access scene before initialised.")

    override fun asViewItems(list: List<NewsListItem>): List<NewsListItem> {
        return if (list.isEmpty() && selectedGroup.value is NewsGroup.NewsChannel) {
            listOf(NewsListItem.SpecialNewsItem.EmptyItem)
        } else list
    }

    override suspend fun resolveDiff(): ListItems? {
        if (selectedGroup.value == null) return ListItems.Empty
        return super.resolveDiff()
    }

    override fun groupKey(): String {
        val identifier = when (val group = selectedGroup.getValue()) {
            null -> null
            is NewsGroup.NewsCategoryTag -> NewsGroupIdentifier.CategoryTagIdentifier(group.tagId)
            is NewsGroup.NewsChannel -> NewsGroupIdentifier.ChannelIdentifier(group.id)
        }
        return "${identifier?.id}_${currentGroup?.id}"
    }

    override fun onResetRequested() {
        selectGroup(selectedGroup.getValue(), currentGroup, true)
    }

    fun applyNewsGroup(newsGroup: NewsGroup?, use: NewsGroup?) {
        currentGroup = use
        if (newsGroup is NewsGroup.NewsChannel) {
            setSelectedChannel(newsGroup)
            subscription?.dispose()
            subscription =
                applySchedulers(newsRepository.getChannelStream().e(1L))
                    .subscribe({ channelData: NewsGroup? ->
                        setSelectedChannel(
                            newsGroup.withPayload(channelData)
                        )
                    }) { }
        } else {
            selectedGroup.value = newsGroup
        }
        selectGroup(newsGroup, use, true)
    }

    override fun onCategorySelected(categoryTag: NewsGroup.NewsCategoryTag?) {
        selectGroup(selectedGroup.getValue(), categoryTag, false)
    }

    fun subscribeChannel(channel: NewsGroup.NewsChannel.OptionalChannel.NotSubscribed, action: Action.ModalAction.ModalActionBase) {
        channelPrefsRepo.onNewsAdded(channel.id)
        display(
            Scene.ShowText(
                modalScene,
                Action.ItemAction.ChannelSubscription,
                StringOrResource(channel.name),
                Action.ToggleState(true),
                channel,
                action
            )
        )
    }

    fun unsubscribeChannel(channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed, action: Action.ModalAction.ModalActionBase) {
        channelPrefsRepo.onNewsRemoved(channel.id)
        display(
            Scene.ShowText(
                modalScene,
                Action.ItemAction.ChannelSubscription,
                StringOrResource(channel.name),
                Action.ToggleState(false),
                channel,
                action
            )
        )
    }

    fun toggleNotifications(channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed, action: Action.ModalAction.ModalActionBase) {
        if (deviceSettings.isEnabled()) {
            val newChannel = channel.copyWithNotifyOn(!channel.notifyOn)
            channelPrefsRepo.onNewsSynced(newChannel.id, newChannel.notifyOn, newChannel.sortOrder)
            setSelectedChannel(newChannel)
            display(
                Scene.ShowText(
                    modalScene,
                    Action.ItemAction.ChannelNotifications,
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

    override fun onCleared() {
        subscription?.dispose()
        subscription = null
        super.onCleared()
    }

    fun setSelectedChannel(newChannel: NewsGroup.NewsChannel?) {
        selectedGroup.value = newChannel
    }
}
