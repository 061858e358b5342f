package postdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.NavArgs
import app.display.StringOrResource
import app.news.NewsListItem
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.presentation.main.news.postdetail.NewsPostDetailFragment
import edu.fendatix.monashmobile.presentation.zoomimage.ZoomImageActivity
import java.io.Serializable

/** The post detail screen's arguments: the id of the post (key "id", as NewsToPostDetailAction puts it). */
data class NewsPostDetailFragmentArgs(val postId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NewsPostDetailFragmentArgs(
            bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing")
        )
    }
}

/**
 * Clicks on a post's detail screen: kind 0 opens the poster's link target ([subject] the target, [item] the post),
 * kind 1 shows the image ([item]) zoomed from the tapped image view ([subject]).
 */
class PostDetailClickListener(
    private val fragment: NewsPostDetailFragment,
    private val subject: Any,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val post = (item as NewsListItem.Standard).post
                fragment.createPresenter().open(subject as LaunchTarget, StringOrResource(post.channel.name), arrayOf(post))
            }
            else -> {
                val intent = Intent(fragment.requireContext(), ZoomImageActivity::class.java)
                    .putExtra(ZoomImageActivity.ZOOM_IMAGE_EXTRA_KEY, item as Image<*, *> as Serializable)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), subject as View, "zoom_image")
                fragment.startActivity(intent, options.toBundle())
            }
        }
    }
}
