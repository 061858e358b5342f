/*
 * Drives the notification preferences screen. startLoadingSubscriptions observes the repository's
 * subscribed channels, posts them sorted by sortOrder and clears loading; it also fetches all
 * channels in a coroutine, and a failed fetch clears loading and reports the error. A toggled
 * switch sends the channel's id, the new setting and its sort order to the listener only when the
 * setting differs from the stored one. The subscription ends in stopLoadingSubscriptions, which
 * onCleared also calls.
 */
package newsui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.DisplayAction
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import news.api.NewsEventListener
import news.api.NewsRepository
import presentation.base.ScreenViewModel
import result.ListResult
import scene.Scene

/** Notification preferences: a switch per subscribed channel that turns its push notifications on or off. */
class SettingsViewModel(
    private val newsRepository: NewsRepository,
    private val channelPrefsRepo: NewsEventListener
) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.NotificationPreferences

    val subscribedChannels = MutableLiveData<List<NewsGroup.NewsChannel.OptionalChannel.Subscribed>>()
    val loading = MutableLiveData(true)
    private var subscription: Disposable? = null

    fun updateToolbar(action: DisplayAction) = display(action)

    fun startLoadingSubscriptions() {
        // loading.value uses setValue, so this must run on the main thread.
        loading.value = true
        // The previous subscription is disposed first, so repeated starts keep a single
        // subscription.
        subscription?.dispose()
        subscription = newsRepository.observeSubscribedChannels().subscribe { result ->
            if (result is ListResult.ListSuccess) {
                // Results that are not a success leave loading as it is.
                subscribedChannels.postValue(result.items.sortedBy { it.sortOrder })
                loading.postValue(false)
            }
        }
        viewModelScope.launch {
            try {
                // The return value is discarded; the list shown comes only from the subscription
                // above.
                newsRepository.getAllMelvaRix()
            } catch (e: Exception) {
                // viewModelScope runs on the main thread, so setValue is allowed here.
                loading.value = false
                handleError(e, viewState)
            }
        }
    }

    fun stopLoadingSubscriptions() {
        subscription?.dispose()
        subscription = null
    }

    /** Turns the push notifications of [channel] on or off. */
    fun setChannelSubscribed(channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed, enabled: Boolean) {
        // Sends nothing when the new value already matches notifyOn; for example, enabling a
        // channel whose notifications are already on does nothing.
        if (channel.notifyOn != enabled) channelPrefsRepo.onNewsSynced(channel.id, enabled, channel.sortOrder)
    }

    override fun onCleared() {
        stopLoadingSubscriptions()
        super.onCleared()
    }
}
