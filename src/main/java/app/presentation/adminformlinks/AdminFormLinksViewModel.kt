package app.presentation.adminformlinks

import android.content.Context
import android.net.Uri
import androidx.activity.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tabs.CustomTabsSSOSessionProvider
import formlinks.FormLink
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
import garverix.CombineObserver

class AdminFormLinksViewModel(
    adminFormLinksRepository: ItemListSource
) : ScreenViewModel() {

    override val viewState: Scene.ScreenState = Scene.ScreenState.AdminFormLinks

    val repository: CustomTabsSSOSessionProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val formLinks : MutableList<FormListItem> = ArrayList()

            // About at the top
            formLinks.add(FormListItem.DisclaimerItem)

            // Then the links, ordered by title
            val items = adminFormLinksRepository.fetchAll()
            val linksOrderedByTitle = items.sortedWith(FormLinkComparator())
            formLinks.addAll(linksOrderedByTitle.map { item -> FormListItem.FormLinkItem(item) })
            formLinksLiveData.postValue(formLinks)

            // The bit where we ask to link the session
            val firstUrl = Uri.parse(linksOrderedByTitle[0].link.uri.toString())
            repository.withUri(firstUrl)
            validatedLiveData.postValue(true)
        }
    }

    val formLinksLiveData : MutableLiveData<List<FormListItem>> = MutableLiveData<List<FormListItem>>()
    val validatedLiveData : MutableLiveData<Boolean> = MutableLiveData(false)
    var combinedState: MediatorLiveData<Any?>

    init {
        // Re-emits whenever any of the sources changes
        val mediator = MediatorLiveData<Any?>()
        val sources = listOf<LiveData<*>>(validatedLiveData, repository.isConnected)
        val observer = CombineObserver(mediator, sources, 0)
        for (source in sources) {
            mediator.addSource(source, observer)
        }
        combinedState = mediator
    }

    class FormLinkComparator : Comparator<FormLink> {

        override fun compare(o1: FormLink, o2: FormLink): Int {
            return n_2.l(o1.title, o2.title)
        }
    }

    var loadJob : Job? = null

    fun openUrl(
        context: Context,
        url: URL) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.instance.error(throwable)
            handleError(throwable, null)
        }) {
            repository.launchInternalUrlWithSSO(context, url)
        }
    }
}
