/*
 * Loads news tags off the main thread and publishes them through tagsState as TagsUpdate values,
 * each starting with NewsDateUtils.ALL_CHANNEL. The fragment writes selectedTag on clicks, and
 * loadTags copies it into each update it posts. Failures during loading are routed back to
 * handleError on the main dispatcher.
 */
package newstags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.DisplayAction
import app.news.NewsDateUtils
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import news.api.NewsRepository
import presentation.base.BaseViewModel
import scene.Scene

/**
 * Presentation layer for [NewsTagsFragment]
 */
class NewsTagsViewModel(
        scene: Scene.ScreenState,
        val newsRepository: NewsRepository
) : BaseViewModel() {

    var selectedTag: NewsGroup.NewsCategoryTag? = null

    class TagsUpdate constructor(tags: List<NewsGroup.NewsCategoryTag>, val selectedTag: NewsGroup.NewsCategoryTag?) {
        /**
         * The fixed entry always sits at index 0, so two tags give three rows, and the adapter
         * checks row 0 when selectedTag is null.
         */
        val tags: ArrayList<CategoryTagItem> = arrayListOf(NewsDateUtils.ALL_CHANNEL).apply { addAll(NewsDateUtils.toChannelTabs(tags)) }
    }

    val tagsState = MutableLiveData<TagsUpdate>()

    sealed class TagOptions : DisplayAction {
        data class OnTagSelected(val tag: NewsGroup.NewsCategoryTag?) : TagOptions()
    }

    var scrollPosition: ScrollAction.ScrollTo = ScrollAction.ScrollTo(0, 0)

    sealed class ScrollAction : DisplayAction {
        data class ScrollTo(val position: Int, val offset: Int) : ScrollAction()
    }

    // Intentionally does nothing for the tags list.
    fun showErrorView() {}

    fun loadTags(newsGroupIdentifier: NewsGroupIdentifier?) {
        val scope = viewModelScope
        // Any uncaught exception from the loading coroutine lands here and is handed to
        // handleError in a new coroutine on Dispatchers.Main; adding EmptyCoroutineContext leaves
        // the scope's context unchanged.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                scope.launch(scope.coroutineContext + EmptyCoroutineContext) {
                    withContext(Dispatchers.Main) {
                        this@NewsTagsViewModel.handleError(exception)
                    }
                }
            }
        }
        scope.launch(scope.coroutineContext + Dispatchers.Default + exceptionHandler) {
            when (newsGroupIdentifier) {
                // The feed (no identifier) and a channel's page offer the tags of their channels
                null, is NewsGroupIdentifier.ChannelIdentifier -> {
                    // Sorting ignores case under the default locale, so the names beta and Alpha
                    // come out as Alpha, beta; postValue is used because this runs on
                    // Dispatchers.Default.
                    val sortedChannels = newsRepository.getNewsTags(newsGroupIdentifier?.id)
                            .sortedBy { channel -> channel.name.lowercase(Locale.getDefault()) }
                    tagsState.postValue(TagsUpdate(sortedChannels, selectedTag))
                }
                is NewsGroupIdentifier.CategoryTagIdentifier -> {
                    // A category page gets no tags and no selection, leaving only the fixed first
                    // entry.
                    tagsState.postValue(TagsUpdate(mutableListOf(), null))
                }
            }
        }
    }
}
