/*
 * Shows a horizontal, selectable list of news tags and keeps its selection in step with
 * NewsTagsViewModel. When the view is created, it attaches the adapter and asks the view model to
 * load tags for the group identifier from its arguments. It then rebuilds the adapter from every
 * TagsUpdate it observes. A chip click writes the chosen tag into both the view model and the
 * adapter, then dispatches OnTagSelected and an analytics event, and ScrollTo actions move the
 * list.
 */
package newstags

import android.os.Bundle
import android.view.View
import app.navigation.DisplayAction
import analytics.internal.DisplayFormatHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.presentation.databinding.ListNewsTagsBinding
import newstags.NewsTagsViewModel.ScrollAction
import newstags.NewsTagsViewModel.ScrollAction.ScrollTo
import newstags.NewsTagsViewModel.TagOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import presentation.base.BaseFragment
import presentation.base.BaseSceneActivity
import presentation.base.BaseSceneFragment
import base.EventObserver as LambdaObserver
import analytics.internal.setHorizontalAdapter
import display.scrollToPositionWithOffset
import presentation.base.viewBinding
import scene.Action
import scene.Scene

class NewsTagsFragment : BaseFragment<NewsTagsViewModel>(R.layout.list_news_tags) {

    /**
     * Resolved on first use, not at construction; throws when neither a BaseSceneFragment parent
     * nor a BaseSceneActivity host supplies a screen state.
     */
    private val sceneLazy: Lazy<Scene.ScreenState> = lazy {
        (parentFragment as? BaseSceneFragment<*>)
                ?.getScreenState()
                ?: (activity as? BaseSceneActivity<*>)
                        ?.scene
                ?: throw IllegalStateException("parentFragment or activity was null")
    }

    val viewModel: NewsTagsViewModel by viewModel {
        parametersOf(sceneLazy.value)
    }

    override fun createPresenter() = viewModel

    private val binding: ListNewsTagsBinding by viewBinding(ListNewsTagsBinding::bind)

    private val newsGroupIdentifierLazy: Lazy<NewsGroupIdentifier?> = lazy {
        // Null when there are no arguments or no value under the key, in which case loadTags asks
        // the repository for tags with a null id.
        arguments?.getSerializable(NEWS_GROUP_IDENTIFIER_EXTRA_KEY) as NewsGroupIdentifier?
    }

    private val tagsAdapterLazy: Lazy<NewsTagsAdapter> = lazy {
        // Starts with no selection, so the first row shows checked until a click. The callback can
        // read tagsAdapterLazy.value because it only runs after the adapter exists. Keeping the
        // tag in the view model lets a later loadTags, such as one after the view is recreated,
        // return it in the TagsUpdate.
        NewsTagsAdapter(tagLocation = NewsTagsAdapter.TAG_LIST,
                        titleFormatter = { tag, textParam, params ->
                            val interaction = Scene.ShowText(sceneLazy.value, Action.ItemAction.FilterPostsByTag, textParam, *params)
                            viewModel.selectedTag = tag
                            tagsAdapterLazy.value.selectedTag = tag
                            viewModel.display(TagOptions.OnTagSelected(tag))
                            viewModel.trackAnalytics(interaction)
                        },
                        selectedTag = null
        )
    }

    companion object {
        const val NEWS_GROUP_IDENTIFIER_EXTRA_KEY = "NEWS_GROUP_IDENTIFIER_EXTRA_KEY"
    }

    override fun handleAction(action: DisplayAction) {
        when (action) {
            is ScrollAction -> {
                when (action) {
                    is ScrollTo -> {
                        // Only ScrollTo is a ScrollAction, so this is the single scroll case;
                        // every other action goes to the base class.
                        binding.newsTagsList.scrollToPositionWithOffset(action.position, action.offset)
                    }
                }
            }
            else -> super.handleAction(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.newsTagsList.setHorizontalAdapter(tagsAdapterLazy.value)

        viewModel.loadTags(newsGroupIdentifierLazy.value)
        viewModel.tagsState.observe(viewLifecycleOwner, LambdaObserver<NewsTagsViewModel.TagsUpdate> { tagsUpdate ->
            tagsAdapterLazy.value
                    .apply {
                        tags.clear()
                        tags.addAll(tagsUpdate.tags)
                        selectedTag = tagsUpdate.selectedTag
                        // Every row is replaced, so the whole list is rebound.
                        notifyDataSetChanged()
                    }
        })
    }
}
