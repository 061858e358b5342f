/*
 * Loads admin form links on an IO coroutine and publishes a disclaimer followed by the links
 * sorted by title. It then passes the first link's URI to the SSO session provider and marks
 * validation done. combinedState becomes true only when validation is done and the provider
 * reports a connection. The activity calls onActivityStart and onActivityStop to bind and unbind
 * the custom tabs service that drives that connection state. openUrl opens a link through the
 * provider with SSO.
 */
package app.presentation.adminformlinks

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tabs.CustomTabsConnection
import app.tabs.CustomTabsOriginCallback
import app.tabs.CustomTabsSSOSessionProvider
import app.tabs.ValidateOriginAction
import forms.FormLink
import forms.list.FormListItem
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.get
import presentation.base.ScreenViewModel
import repository.ItemListSource
import scene.Scene

class AdminFormLinksViewModel(
    adminFormLinksRepository: ItemListSource
) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.StudentAdminFormLinks

    /**
     * Resolved from Koin on first access. The synchronized lazy gives the IO coroutine and the
     * main-thread init block the same instance.
     */
    val repository: CustomTabsSSOSessionProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    init {
        // Runs on the IO dispatcher, so results are published with postValue. The disclaimer
        // always comes first, ahead of the sorted links.
        viewModelScope.launch(Dispatchers.IO) {
            val formLinks : MutableList<FormListItem> = ArrayList()

            // About at the top
            formLinks.add(FormListItem.DisclaimerItem)

            // Then the links, ordered by title
            val items = adminFormLinksRepository.fetchAll()
            // For example, titles "Census" and "Appeal" end up as "Appeal", "Census".
            val linksOrderedByTitle = items.sortedWith(FormLinkComparator())
            formLinks.addAll(linksOrderedByTitle.map { item -> FormListItem.FormLinkItem(item) })
            formLinksLiveData.postValue(formLinks)

            // The bit where we ask to link the session
            linksOrderedByTitle.firstOrNull()?.let { firstLink ->
                val firstUrl = Uri.parse(firstLink.link.uri.toString())
                // Only the first sorted link goes to the session provider. With no links this call
                // is skipped, but validation still becomes true.
                repository.withUri(firstUrl)
            }
            validatedLiveData.postValue(true)
        }
    }

    val formLinksLiveData : MutableLiveData<List<FormListItem>> = MutableLiveData<List<FormListItem>>()
    val validatedLiveData : MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    var combinedState: MediatorLiveData<Boolean>

    init {
        // Re-emits whenever any of the sources changes
        // (ready once the links are validated and the session connected)
        val mediator = MediatorLiveData<Boolean>()
        val sources = listOf<LiveData<Boolean>>(validatedLiveData, repository.isConnected)
        for (source in sources) {
            // Each change recomputes from both current values, and an unset value counts as not
            // ready; for example, validated true with isConnected null gives false.
            mediator.addSource(source) { mediator.value = sources.all { it.value == true } }
        }
        combinedState = mediator
    }

    private var connection: CustomTabsConnection? = null

    /** Connects to the custom tabs browser; without one, links open without an SSO session. */
    fun onActivityStart(context: Context) {
        val packageName = CustomTabsClient.getPackageName(context, null)
        // No browser supports custom tabs, so the session is treated as connected and links can
        // still open.
        if (packageName == null) {
            repository.isConnected.value = true
            return
        }
        connection = CustomTabsConnection(repository, CustomTabsOriginCallback(), ValidateOriginAction(repository))
            .also { CustomTabsClient.bindCustomTabsService(context, packageName, it) }
    }

    fun onActivityStop(context: Context) {
        // Unbinds and resets isConnected, so combinedState stays false until the next start
        // connects again.
        connection?.let { context.unbindService(it) }
        connection = null
        repository.isConnected.value = false
    }

    class FormLinkComparator : Comparator<FormLink> {

        override fun compare(o1: FormLink, o2: FormLink): Int {
            return compareValues(o1.title, o2.title)
        }
    }

    var loadJob : Job? = null

    fun openUrl(
        context: Context,
        url: URL) {
        // Cancels any earlier launch still running. Failures are logged and passed to handleError.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.instance.error(throwable)
            handleError(throwable, null)
        }) {
            repository.launchInternalUrlWithSSO(context, url)
        }
    }
}
