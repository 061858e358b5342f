package adapter

import android.view.View
import app.news.NewsListItem
import app.util.toRoute
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import scene.Scene

/** A tap on a post's header: opens the posts of its channel and tracks [event]. */
class PostHeaderClickListener(
    private val fragment: NewsPostDetailFragment,
    private val item: NewsListItem.Standard,
    private val event: Scene
) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = fragment.createPresenter()
        presenter.navigateTo(item.post.channel.toRoute())
        presenter.trackAnalytics(event)
    }
}
