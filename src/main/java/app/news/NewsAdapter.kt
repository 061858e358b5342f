/*
 * Shows a feed of news posts in a RecyclerView, followed by two fixed trailing rows: a loading
 * spinner and a load-more button. New lists arrive through submitUpdate, which diffs them against
 * the current items with NewsItemDiffCallback and dispatches the changes. Positions below
 * items.size map to list items, and the next two positions are resolved by getSpecialViewType.
 * onCreateViewHolder picks a holder for each view type and gives it the shared click callback, a
 * cached placeholder, and the channel id and image width known at creation time; each post holder
 * then fills its header through bindHeader and its own content in bind.
 */
package app.news

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import analytics.internal.CategoryTagsBinder
import analytics.internal.hasPrimaryImage
import analytics.internal.setHorizontalAdapter
import analytics.internal.setVerticalAdapter
import android.widget.ImageView

import app.binding.DiscoverChannelBinding
import app.binding.ItemChannelEmptyBinding
import app.binding.ItemLoadMoreBinding
import app.binding.ItemWaitSpinnerBinding
import app.binding.NewsLinkPostBinding
import app.binding.NewsPostBinding
import app.binding.NewsPosterPostBinding
import app.binding.PostItemBinding

import app.display.StringOrResource

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import edu.fendatix.monashmobile.presentation.common.CommonLocalNavigationAction
import edu.fendatix.monashmobile.presentation.common.extensionsandbindings.glideRequest
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import app.news.NewsListItem.SpecialNewsItem
import app.news.NewsListItem.Standard as StandardItem

import diff.calculateDiff

import newstags.NewsTagsAdapter

import presentation.common.model.ItemsUpdate

import scene.Action

/**
 * Every click on a channel, post, tag, link or navigation row is reported through onItemClick with
 * a target, a label and an action array; onLoadMore goes only to the load-more holder.
 */
class NewsAdapter(
    private val onItemClick: (LaunchTarget, StringOrResource, Array<Action>) -> Unit,
    private val onLoadMore: () -> Unit,
) :
    RecyclerView.Adapter<NewsAdapter.NewsHolder>() {
    /**
     * Built once, from the first parent's context in onCreateViewHolder, and then shared by every
     * post holder created afterwards.
     */
    private var placeholderDrawable: ShapeDrawable? = null
    /**
     * Read when a holder is created, so a change reaches only holders built after it; bindHeader
     * ignores header clicks on this channel.
     */
    var channelId: String? = null
    /**
     * Tag clicks whose id equals this value are dropped by categoryTagClickHandler.
     */
    var selectedTagId: String? = null
    /**
     * Read only when the loading row is bound, so a change shows once that row is rebound; nothing
     * in this class notifies that row.
     */
    var showLoading: Boolean = false
    /**
     * Written through setLoadMoreVisible, which also asks for the load-more row to be rebound.
     */
    private var loadMoreVisible: Boolean = false
    /**
     * Handed to each nested tag adapter at creation, so existing holders keep the value they were
     * built with.
     */
    var selectedCategoryTag: NewsGroup.NewsCategoryTag? = null

    init {
        // Stable ids let RecyclerView match rows across updates by getItemId, so the id for a
        // given post must stay the same over time.
        setHasStableIds(true)
    }

    /**
     * Replaced only in submitUpdate, which keeps the list and the dispatched diff in step.
     */
    var items: List<NewsListItem> = emptyList()
        private set

    /**
     * Posts use the hash of their id, and the loading and empty list items use -1 and -2; the two
     * trailing rows fall through to their view type, so with 5 items position 5 gets id 3 and
     * position 6 gets id 6.
     */
    override fun getItemId(position: Int): Long =
        when (val item = items.getOrNull(position)) {
            is StandardItem -> item.post.id.hashCode().toLong()
            is SpecialNewsItem.LoadingItem -> -1L
            is SpecialNewsItem.EmptyItem -> -2L
            else -> null
        } ?: getSpecialViewType(position).toLong()

    /**
     * List items supply their own view type, and positions after the list fall back to the
     * trailing rows.
     */
    override fun getItemViewType(position: Int): Int =
        items.getOrNull(position)?.viewType
            ?: getSpecialViewType(position)

    // Positions past the list are the loading spinner and the load more button
    fun getSpecialViewType(position: Int): Int =
        when (position - items.size) {
            // Example: with 4 items, position 4 gives offset 0 and position 5 gives offset 1; any
            // other offset means getItemCount and this mapping disagree.
            0 -> VIEW_TYPE_LOADING
            1 -> VIEW_TYPE_LOAD_MORE
            else -> throw IllegalArgumentException(
                "Illegal offset: ${position} v. items size: ${items.size}. Make sure getItemCount is correct"
            )
        }

    /**
     * Trailing and navigation holders get their state and listeners here; the post holders fall to
     * the else branch, which binds only standard items.
     */
    override fun onBindViewHolder(holder: NewsHolder, position: Int) {
        when (holder) {
            is NewsHolder.LoadingHolder -> {
                // The spinner shows the value of showLoading at bind time.
                holder.binding.loadingIndicator.isVisible = showLoading
            }

            is NewsHolder.LoadMoreHolder -> {
                // The click listener is set again on every bind, and visibility is applied to the
                // whole row root rather than only the button.
                val show = loadMoreVisible
                holder.binding.loadMoreButton.setOnClickListener { holder.onLoadMoreClick() }
                holder.binding.root.isVisible = show
            }

            is NewsHolder.DiscoverMoreHolder -> {
                // The label sent with the navigation action is the container's content
                // description, or empty when it has none.
                holder.binding.channelContainer.setOnClickListener {
                    holder.onDiscoverMoreClick(
                        NewsViewModel.BottomNavigationAction.DiscoverMoreChannelsScreen,
                        StringOrResource(holder.binding.channelContainer.contentDescription?.toString().orEmpty()),
                        emptyArray()
                    )
                }
            }
            is NewsHolder.EmptyChannelHolder -> {
                // The button's text serves both as the label inside the back action and as the
                // click label.
                holder.binding.backToListBtn.setOnClickListener {
                    holder.onBackClick(
                        CommonLocalNavigationAction.Back(StringOrResource(holder.binding.backToListBtn.text.toString())),
                        StringOrResource(holder.binding.backToListBtn.text.toString()),
                        emptyArray()
                    )
                }
            }

            else -> {
                (items[position] as? StandardItem)?.let(holder::bind)
            }
        }
    }

    /**
     * Drops null tags and the tag already selected, so tapping the current tag does nothing; any
     * other tag goes to onItemClick.
     */
    private val categoryTagClickHandler: (
        NewsGroup.NewsCategoryTag?,
        StringOrResource,
        Array<Action>,
    ) -> Unit =
        { tag, textParam, params ->
            if (tag != null && tag.id != selectedTagId) onItemClick(tag, textParam, params)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Width for post images is the parent width less a space_m margin on each side; for
        // example, 1080 px less 2 × 40 px gives 1000 px. It is computed from whatever width the
        // parent has when the holder is created.
        val imageWidth = parent.width - parent.resources.getDimension(R.dimen.space_m).toInt() * 2
        // Only the first creation builds the placeholder; later holders reuse it.
        if (placeholderDrawable == null) {
            placeholderDrawable = NewsDateUtils.getChannelPlaceholder(parent.context) as ShapeDrawable?
        }
        return when (viewType) {
            VIEW_TYPE_POSTER -> {
                NewsHolder.NewsPostFeaturedHolder(
                    NewsPosterPostBinding.inflate(inflater, parent, false),
                    placeholderDrawable,
                    channelId,
                    onItemClick,
                    imageWidth
                )
            }

            VIEW_TYPE_NEWS_POST -> {
                val binding = NewsPostBinding.inflate(inflater, parent, false)
                // The links adapter is set once here, and NewsPostHolder.bind casts it back and
                // refills it for each post.
                binding.newsPostLinks.run {
                    setVerticalAdapter(NewsLinksAdapter(onItemClick))
                }
                // The tag adapter receives the click handler and the selected tag as they stand at
                // creation.
                binding.newsPostCategoryTagsList.run {
                    setHorizontalAdapter(
                        NewsTagsAdapter(
                            1,
                            titleFormatter = categoryTagClickHandler,
                            selectedTag = selectedCategoryTag
                        )
                    )
                }
                NewsHolder.NewsPostHolder(
                    binding,
                    placeholderDrawable,
                    channelId,
                    onItemClick,
                    imageWidth
                )
            }

            // Link posts get the same nested links and tag lists, set up once per holder.
            VIEW_TYPE_NEWS_LINK -> {
                val binding = NewsLinkPostBinding.inflate(inflater, parent, false)
                (binding.newsLinkPostLinks as RecyclerView).run {
                    setVerticalAdapter(NewsLinksAdapter(onItemClick))
                }
                (binding.newsLinkPostCategoryTagsList as RecyclerView).run {
                    setHorizontalAdapter(
                        NewsTagsAdapter(
                            1,
                            titleFormatter = categoryTagClickHandler,
                            selectedTag = selectedCategoryTag
                        )
                    )
                }
                NewsHolder.NewsLinkHolder(
                    binding,
                    placeholderDrawable,
                    channelId,
                    onItemClick
                )
            }

            VIEW_TYPE_LOADING -> {
                NewsHolder.LoadingHolder(ItemWaitSpinnerBinding.inflate(inflater, parent, false))
            }

            VIEW_TYPE_LOAD_MORE -> {
                NewsHolder.LoadMoreHolder(
                    ItemLoadMoreBinding.inflate(inflater, parent, false),
                    onLoadMore
                )
            }
            VIEW_TYPE_DISCOVER_MORE -> {
                NewsHolder.DiscoverMoreHolder(
                    DiscoverChannelBinding.inflate(inflater, parent),
                    onItemClick
                )
            }
            VIEW_TYPE_EMPTY_ITEM -> {
                NewsHolder.EmptyChannelHolder(
                    ItemChannelEmptyBinding.inflate(inflater, parent, false),
                    onItemClick,
                )
            }

            else -> throw IllegalArgumentException("Illegal NewsHolder type: $viewType")
        }
    }

    /**
     * Clears pending Glide loads for the two holders that load a post image, so an image still
     * loading for an old post does not land in a reused view.
     */
    override fun onViewRecycled(holder: NewsHolder) {
        when (holder) {
            is NewsHolder.NewsPostHolder -> Glide.with(holder.itemView.context)
                .clear(holder.binding.newsPostImage)
            is NewsHolder.NewsPostFeaturedHolder -> Glide.with(holder.itemView.context)
                .clear(holder.binding.newsPoster)
            else -> Unit
        }
    }

    /**
     * The two extra rows always exist, even with an empty list, so the count is never below 2.
     */
    override fun getItemCount() = items.size + 2 // loading & load more

    fun submitUpdate(update: ItemsUpdate<NewsListItem>, view: RecyclerView) {
        // Equal lists skip diffing and notifications entirely.
        if (items == update.items) return

        // The diff has to be computed against the old list before items is replaced.
        val diff = calculateDiff(items, update.items, NewsItemDiffCallback)
        // Set before dispatch so that any binding triggered by the notifications reads the new
        // list.
        items = update.items

        // When update.animate is set, the view's item animator is removed while the changes are
        // dispatched and put back later through view.post.
        if (update.animate) {
            val itemAnimator = view.itemAnimator
            view.itemAnimator = null
            // The diff covers only list positions; because the trailing rows sit after items.size,
            // inserts and removals shift them along.
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
            view.post { view.itemAnimator = itemAnimator }
        } else {
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    fun setLoadMoreVisible(visible: Boolean) {
        loadMoreVisible = visible
        // Position items.size + 1 is the load-more row, for example 6 when there are 5 items.
        notifyItemChanged(items.size + 1)
    }

    /**
     * Base holder for each row kind; each subclass overrides binding with its concrete binding
     * type so that its bind code can reach its views.
     */
    sealed class NewsHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the shared post header with the channel avatar, post date and channel name, and
         * wires the header click.
         */
        fun bindHeader(
            item: StandardItem,
            context: Context,
            binding: PostItemBinding,
            placeholderDrawable: Drawable?,
            channelId: String?,
            onClickListener: (LaunchTarget, StringOrResource, Array<Action>) -> Unit,
        ) {
            val image = item.post.channel.avatarImage

            // Loads a circular avatar over the shared placeholder; the safe calls skip the load
            // when glideRequest returns null.
            image.glideRequest<Drawable>(context, circle = true)
                ?.placeholder(placeholderDrawable)
                ?.into(binding.newsPostChannelImage)

            binding.newsPostDate.text = formatPostDate(item, this.binding.root.context)
            binding.root.contentDescription = item.post.channel.name
            binding.newsPostChannelName.text = item.post.channel.name

            // A header click opens the post's channel unless it is the channel already shown.
            binding.root.setOnClickListener {
                val channel = item.post.channel
                if (channel.id != channelId) {
                    onClickListener(channel, StringOrResource(channel.name), emptyArray())
                }
            }
        }

        /**
         * No-op default for holders without post content; the three post holders override it.
         */
        open fun bind(item: StandardItem) = Unit

        class EmptyChannelHolder(
            override val binding: ItemChannelEmptyBinding,
            val onBackClick: (CommonLocalNavigationAction.Back, StringOrResource, Array<Action>) -> Unit,
        ) :
            NewsHolder(binding) {
            companion object {
                const val VIEW_TYPE = 0
            }
        }

        class LoadMoreHolder(
            override val binding: ItemLoadMoreBinding,
            val onLoadMoreClick: () -> Unit,
        ) :
            NewsHolder(binding) {
            companion object {
                const val VIEW_TYPE = 0
            }
        }

        class LoadingHolder(override val binding: ItemWaitSpinnerBinding) : NewsHolder(binding)

        class DiscoverMoreHolder(
            override val binding: DiscoverChannelBinding,
            val onDiscoverMoreClick: (NewsViewModel.BottomNavigationAction.DiscoverMoreChannelsScreen, StringOrResource, Array<Action>) -> Unit,
        ) : NewsHolder(binding) {

            companion object {
                const val VIEW_TYPE = 0
            }
        }

        class NewsPostHolder(
            override val binding: NewsPostBinding,
            val placeholder: Drawable?,
            val channelId: String?,
            val onItemClick: (LaunchTarget, StringOrResource, Array<Action>) -> Unit,
            val imageWidth: Int,
        ) : NewsHolder(binding) {
            companion object {
                const val VIEW_TYPE = 0
            }

            override fun bind(item: StandardItem) {
                with(binding) {
                    // Data that is not a descriptive post returns here without touching the views,
                    // so they keep what they last showed.
                    val post = item.post.data as? NewsPost.PostContent.DescriptivePost ?: return
                    val context = root.context

                    bindHeader(
                        item,
                        context,
                        postHeaderBinding as PostItemBinding,
                        placeholder,
                        channelId,
                        onItemClick
                    )

                    val image = post.image
                    // The image view is shown only when the post has an image with a primary
                    // image; otherwise it is hidden.
                    if (image != null && image.hasPrimaryImage()) {
                        newsPostImage.isVisible = true
                        image.glideRequest<Drawable>(context, imageWidth)
                            ?.transition(
                                DrawableTransitionOptions()
                                    .crossFade(context.resources.getInteger(R.integer.image_fade_in_duration))
                            )
                            ?.into(newsPostImage)
                    } else {
                        newsPostImage.isVisible = false
                    }

                    // A blank title hides its view, and the same holds for the description below.
                    newsPostTitle.isVisible = post.title.isNotBlank()
                    newsPostTitle.text = post.title

                    header.contentDescription = post.title

                    newsPostDescription.isVisible = post.description.isNotBlank()
                    newsPostDescription.text = post.description
                    // The links list is hidden when there are no actions, but it still receives
                    // the empty data.
                    newsPostLinks.isVisible = post.actions.isNotEmpty()

                    (newsPostLinks.adapter as NewsLinksAdapter).setData(
                        post.actions,
                        item.post,
                        item.post.channel
                    )

                    // Category tags are filled by CategoryTagsBinder from the whole item.
                    CategoryTagsBinder.bind(newsPostCategoryTagsList, item)

                    // The header's content description ends up as the title placed into the
                    // news_post_tile_cd_format string.
                    header.contentDescription =
                        String.format(
                            context.getString(R.string.news_post_tile_cd_format),
                            post.title
                        )

                    // A header click opens the post itself, labelled with the channel name.
                    header.setOnClickListener {
                        onItemClick(item.post, StringOrResource(item.post.channel.name), emptyArray())
                    }
                }
            }
        }

        class NewsLinkHolder(
            override val binding: NewsLinkPostBinding,
            val placeholder: Drawable?,
            val channelId: String?,
            val onItemClick: (LaunchTarget, StringOrResource, Array<Action>) -> Unit,
        ) : NewsHolder(binding) {

            override fun bind(item: StandardItem) {
                with(binding) {
                    // Data that is not a link post returns here, leaving the views as they were.
                    val news = item.post.data as? NewsPost.PostContent.LinkPost ?: return

                    bindHeader(
                        item,
                        root.context,
                        postHeader as PostItemBinding,
                        placeholder,
                        channelId,
                        onItemClick
                    )

                    // A blank title hides the title view.
                    newsLinkTitle.isVisible = news.title.isNotBlank()
                    newsLinkTitle.text = news.title

                    ((newsLinkPostLinks as RecyclerView).adapter as NewsLinkAdapter).setData(
                        news.actions,
                        item.post,
                        item.post.channel
                    )

                    // Category tags are filled by CategoryTagsBinder, as in NewsPostHolder.
                    CategoryTagsBinder.bind(newsLinkPostCategoryTagsList, item)
                }
            }
        }

        class NewsPostFeaturedHolder(
            override val binding: NewsPosterPostBinding,
            val placeholder: Drawable?,
            val channelId: String?,
            val onItemClick: (LaunchTarget, StringOrResource, Array<Action>) -> Unit,
            val imageWidth: Int,
        ) : NewsHolder(binding) {
            companion object {
                const val VIEW_TYPE = 0
            }

            override fun bind(item: StandardItem) {
                with(binding) {
                    // Data that is not a poster post returns here, leaving the views as they were.
                    val data = item.post.data as? NewsPost.PostContent.PosterPost ?: return
                    val context = root.context

                    bindHeader(
                        item,
                        context,
                        postHeader as PostItemBinding,
                        placeholder,
                        channelId,
                        onItemClick
                    )

                    // The card is described by the image's alt text.
                    postCard.contentDescription = data.image.altText

                    // The poster loads at the width computed in onCreateViewHolder and cross-fades
                    // over the duration held in resources.
                    data.image.glideRequest<Drawable>(context, imageWidth)
                        ?.transition(
                            DrawableTransitionOptions()
                                .crossFade(itemView.resources.getInteger(R.integer.image_fade_in_duration))
                        )
                        ?.into(newsPoster as ImageView)

                    // A card click opens the post, labelled with the alt text or an empty string.
                    postCard.setOnClickListener {
                        onItemClick(item.post, StringOrResource(data.image.altText.orEmpty()), emptyArray())
                    }
                }
            }
        }
    }

    /**
     * View type codes must stay distinct, and LOADING and LOAD_MORE also serve as the stable ids
     * of the two trailing rows.
     */
    companion object {
        const val VIEW_TYPE_NEWS_POST = 0
        const val VIEW_TYPE_DISCOVER_MORE = 4
        const val VIEW_TYPE_LOAD_MORE = 6
        const val VIEW_TYPE_POSTER = 2
        const val VIEW_TYPE_EMPTY_ITEM = 5
        const val VIEW_TYPE_NEWS_LINK = 1
        const val VIEW_TYPE_LOADING = 3
    }
}
