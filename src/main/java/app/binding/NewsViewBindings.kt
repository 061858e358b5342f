/*
 * View bindings for news, channel and admin form rows and screens, each holding a root and the
 * child views looked up by id. inflate always inflates without attaching and then, when
 * attachToParent is true, adds the view to the parent. In that case the parent must be non-null,
 * or the !! throws. bind looks up each child with requireViewById, so a layout without one of the
 * ids fails at bind time with an IllegalArgumentException rather than later with a null view. The
 * admin forms screen binds its app bar and loading overlay includes through their own bind
 * methods.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import edu.fendatix.monashmobile.R

// Plain view bindings of the news, channels and admin forms layouts (what the view-binding compiler would write).

private fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }

/** item_channel_empty: the row of a channel without posts. */
class ItemChannelEmptyBinding(private val rootView: View, val backToListBtn: Button) : ViewBinding {
    /**
     * Returns the view bind was given, which is the layout's root.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * JvmStatic lets Java call ItemChannelEmptyBinding.inflate and bind directly, without
         * going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_channel_empty, parent, attachToParent))

        /**
         * The view type is taken from the constructor parameter, so a view of another class under
         * this id fails with a ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ItemChannelEmptyBinding(view, view.requireViewById(R.id.back_to_list_btn))
    }
}

/** item_load_more: the row that loads a page again after it failed. */
class ItemLoadMoreBinding(private val rootView: View, val loadMoreButton: Button, val loadingIndicator: View) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_load_more, parent, attachToParent))

        /**
         * The indicator is typed as a plain View, so any view class is accepted under that id.
         */
        @JvmStatic
        fun bind(view: View) = ItemLoadMoreBinding(
            view, view.requireViewById(R.id.load_more_button), view.requireViewById(R.id.loading_indicator)
        )
    }
}

/** item_wait_spinner: the row shown while a page loads. */
class ItemWaitSpinnerBinding(private val rootView: View, val loadingIndicator: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_wait_spinner, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemWaitSpinnerBinding(view, view.requireViewById(R.id.loading_indicator))
    }
}

/** item_news_link: one link of a post. */
class ItemNewsLinkBinding(
    private val rootView: View,
    val newsLinkContainer: View,
    val newsLinkBullet: View,
    val newsLink: TextView,
    val newsLinkOutSymbol: View
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_news_link, parent, attachToParent))

        /**
         * The container, bullet and out symbol are plain Views; only the link must be a TextView.
         */
        @JvmStatic
        fun bind(view: View) = ItemNewsLinkBinding(
            view,
            view.requireViewById(R.id.news_link_container),
            view.requireViewById(R.id.news_link_bullet),
            view.requireViewById(R.id.news_link),
            view.requireViewById(R.id.news_link_out_symbol)
        )
    }
}

/** item_channel_not_subscribed: a channel the user may subscribe to. */
class ItemChannelNotSubscribedBinding(
    private val rootView: View,
    val channelItemLayout: View,
    val channelImage: ImageView,
    val channelName: TextView,
    val memberCount: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_channel_not_subscribed, parent, attachToParent))

        /**
         * The image must be an ImageView and both texts must be TextViews, or the casts fail at
         * bind time.
         */
        @JvmStatic
        fun bind(view: View) = ItemChannelNotSubscribedBinding(
            view,
            view.requireViewById(R.id.channel_item_layout),
            view.requireViewById(R.id.channel_image),
            view.requireViewById(R.id.channel_name),
            view.requireViewById(R.id.member_count)
        )
    }
}

/** item_no_more_channels: the end of the channels to discover. */
class ItemNoMoreChannelsBinding(private val rootView: View, val goBackBtn: Button) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateInto(inflater, R.layout.item_no_more_channels, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemNoMoreChannelsBinding(view, view.requireViewById(R.id.go_back_btn))
    }
}

/** view_loading_with_blocking_overlay: a progress over the screen that blocks touches. */
class ViewLoadingWithBlockingOverlayBinding(private val rootView: View, val loadingIndicatorWithBlockingOverlay: View) :
    ViewBinding {
    override fun getRoot() = rootView

    /**
     * Only bind exists, so this layout is reached as an include inside another binding, as
     * FragmentAdminFormsBinding does.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) =
            ViewLoadingWithBlockingOverlayBinding(view, view.requireViewById(R.id.loading_indicator_with_blocking_overlay))
    }
}

/** fragment_admin_forms: the student admin forms screen. */
class FragmentAdminFormsBinding(
    private val rootView: View,
    val appbar: AppBarBinding2,
    val adminFormsRecycler: RecyclerView,
    val loadingIndicator: ViewLoadingWithBlockingOverlayBinding
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The appbar view must be an AppBarLayout holding a toolbar, because AppBarBinding2.bind
         * casts it. The view under loading_indicator must itself contain the overlay id.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAdminFormsBinding(
            view,
            AppBarBinding2.bind(view.requireViewById(R.id.appbar)),
            view.requireViewById(R.id.admin_forms_recycler),
            ViewLoadingWithBlockingOverlayBinding.bind(view.requireViewById(R.id.loading_indicator))
        )
    }
}
