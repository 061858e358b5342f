/*
 * Wraps the views of five layouts in small ViewBinding classes, each built by a static bind or
 * inflate that looks up child views by id. FragmentNewsBinding and FragmentNewsGroupPostsBinding
 * both bind their included list through ListNewsFeedBinding, so each screen reaches its
 * RecyclerView as listNewsFeed.newsFeedList. The bind methods use requireViewById, which throws
 * IllegalArgumentException when an id is missing. The zoom image inflate uses findViewById
 * instead, which does not throw.
 */
package edu.fendatix.monashmobile.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.common.widget.FavouriteChildSwipeRefreshLayout

// Plain view bindings of the news feed and zoom image layouts (what the view-binding compiler would write).

/** list_news_feed: the news feed list. */
class ListNewsFeedBinding(private val rootView: View, val newsFeedList: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ListNewsFeedBinding(view, view.requireViewById(R.id.news_feed_list))
    }
}

/** fragment_news: the news feed screen. */
class FragmentNewsBinding(
    private val rootView: View,
    val appbar: AppBarLayout,
    val toolbar: Toolbar,
    val channelsButton: Button,
    val listSwipeRefresh: FavouriteChildSwipeRefreshLayout,
    val listNewsFeed: ListNewsFeedBinding,
    val refreshPostsBtn: Button
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The include is found by its own id, list_news_feed, in this layout; news_feed_list is
         * then searched for inside that include only.
         */
        @JvmStatic
        fun bind(view: View) = FragmentNewsBinding(
            view,
            view.requireViewById(R.id.appbar),
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.channels_button),
            view.requireViewById(R.id.list_swipe_refresh),
            ListNewsFeedBinding.bind(view.requireViewById(R.id.list_news_feed)),
            view.requireViewById(R.id.refresh_posts_btn)
        )
    }
}

/** list_news_tags: the category tags above the feed. */
class ListNewsTagsBinding(private val rootView: RecyclerView, val newsTagsList: RecyclerView) : ViewBinding {
    /**
     * The root and newsTagsList are the same RecyclerView instance.
     */
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ListNewsTagsBinding(view as RecyclerView, view)
    }
}

/** activity_zoom_image: an image shown on the whole screen. */
class ActivityZoomImageBinding(private val rootView: View, val fullZoomImage: ImageView, val imageShrinkBtn: View) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater) = inflater.inflate(R.layout.activity_zoom_image, null).let {
            ActivityZoomImageBinding(it, it.findViewById(R.id.full_zoom_image), it.findViewById(R.id.image_shrink_btn))
        }
    }
}

/** fragment_news_group_posts: the posts of one channel or category tag. */
class FragmentNewsGroupPostsBinding(
    private val rootView: View,
    val appbar: AppBarLayout,
    val toolbar: Toolbar,
    val statusBarBackground: View,
    val newsGroupName: android.widget.TextView,
    val subscribeButton: Button,
    val notificationBell: ImageView,
    val listNewsFeed: ListNewsFeedBinding
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Shares the list_news_feed include with the feed screen, and adds the group header views:
         * name, subscribe button and notification bell.
         */
        @JvmStatic
        fun bind(view: View) = FragmentNewsGroupPostsBinding(
            view,
            view.requireViewById(R.id.appbar),
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.status_bar_background),
            view.requireViewById(R.id.news_group_name),
            view.requireViewById(R.id.subscribe_button),
            view.requireViewById(R.id.notification_bell),
            ListNewsFeedBinding.bind(view.requireViewById(R.id.list_news_feed))
        )
    }
}

/** fragment_channels: the list of channels. */
class FragmentChannelsBinding(private val rootView: View, val toolbar: Toolbar, val channelsList: RecyclerView) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) =
            FragmentChannelsBinding(view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.channels_list))
    }
}
