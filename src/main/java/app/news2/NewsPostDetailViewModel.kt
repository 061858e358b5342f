package app.news2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.display.StringOrResource
import app.news.NewsListItem
import app.util.toRoute
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import kotlinx.coroutines.launch
import news.api.NewsRepository
import presentation.base.ScreenViewModel
import result.Resource
import scene.Action
import scene.Scene as AnalyticsEvent

/** One news post: its content, and the screens its links, tags and channel open. */
class NewsPostDetailViewModel(private val newsRepository: NewsRepository) : ScreenViewModel() {

    override val viewState: AnalyticsEvent.ScreenState? = AnalyticsEvent.ScreenState.PostDetails

    val postContent = MutableLiveData<Resource<NewsListItem>>()

    fun loadPost(postId: String) {
        postContent.value = Resource.ProgressState()
        viewModelScope.launch {
            postContent.value = try {
                val post = newsRepository.getNewsPost(postId)
                Resource.ItemSuccess(NewsListItem.Standard(post, post.datePublished))
            } catch (e: Throwable) {
                Resource.ErrorState(e)
            }
        }
    }

    /** Opens [target] (a link, tag or channel of the post) and tracks the tap. */
    fun open(target: LaunchTarget, text: StringOrResource, params: Array<out Action>) {
        navigateTo(target.toRoute())
        trackAnalytics(AnalyticsEvent.ShowText(AnalyticsEvent.ScreenState.PostDetails, Action.ItemAction.OpenUrl, text, *params))
    }
}

/** Opens the target of a tapped link of the post shown by [fragment]. */
class PostDetailTargetHandler(private val fragment: NewsPostDetailFragment) :
    (LaunchTarget, StringOrResource, Array<Action>) -> Unit {
    override fun invoke(target: LaunchTarget, text: StringOrResource, params: Array<Action>) =
        fragment.createPresenter().open(target, text, params)
}

/** Opens the posts of a tapped category tag. */
class NewsTagClickAdapter(private val presenter: NewsPostDetailViewModel) :
    (NewsGroup.NewsCategoryTag?, StringOrResource, Array<Action>) -> Unit {
    override fun invoke(tag: NewsGroup.NewsCategoryTag?, text: StringOrResource, params: Array<Action>) {
        if (tag != null) presenter.open(tag, text, params)
    }
}
