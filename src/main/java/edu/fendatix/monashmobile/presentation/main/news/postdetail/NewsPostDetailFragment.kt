/*
 * Shows one news post in detail. On view creation it asks the presenter to load the post by the id
 * from the navigation arguments, then observes the post content. Every result is handed to a
 * result shim view model that drives the layout's data binding. On success, one of three layouts
 * is inflated into the post container, depending on whether the post is descriptive, a link post
 * or a poster. All three share the header set up by bindPostHeader, and images come through Glide
 * via setupImage and buildRequest, which combine a primary image with an optional secondary
 * thumbnail.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import presentation.base.viewBinding
import analytics.internal.DisplayFormatHelper
import analytics.internal.CategoryTagsBinder
import app.news.newsLinkPostLinksList
import app.news.newsLinkPostTitle
import app.news.newsPostCategoryTagsList
import app.news.newsPostDescription
import app.news.newsPostImage
import app.news.newsPostLinksList
import app.news.newsPostTitle
import app.news.newsPosterCard
import app.news.postContainer
import app.news.NewsLinkAdapter
import app.news.NewsListItem as NewsPostItem
import app.news.formatPostDate
import app.news.NewsDateUtils
import adapter.PostHeaderClickListener
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import app.binding.ScrollableListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import presentation.common.model.ResultShimViewModel
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import presentation.base.BaseSceneFragment
import base.EventObserver
import presentation.base.ToolbarAction
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.appbar.MaterialToolbar
import app.binding.NewsLinkPostBinding
import app.binding.NewsPostBinding
import app.binding.NewsPosterPostBinding
import app.binding.PostItemBinding
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import java.io.File
import logging.AppLogger as Logger
import newstags.NewsTagsAdapter
import postdetail.NewsPostDetailFragmentArgs
import app.news2.NewsPostDetailViewModel
import app.news2.NewsTagClickAdapter
import postdetail.PostDetailClickListener
import app.news2.PostDetailTargetHandler
import result.Resource
import scene.Action
import scene.Scene
import app.toolbar.ToolbarColors
import app.toolbar.ToolbarData
import garverix.ViewBindingAdapter

class NewsPostDetailFragment : BaseSceneFragment<NewsPostDetailViewModel>(R.layout.fragment_news_post_details) {

    /**
     * Resolved once without synchronization, so it must only be read from one thread.
     * createPresenter returns this same instance on every call, so the repeated calls in the
     * observers below reach a single view model.
     */
    private val viewModelLazy: Lazy<NewsPostDetailViewModel> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, ViewModelStoreProvider(this)))

    override fun createPresenter(): NewsPostDetailViewModel = viewModelLazy.value

    val binding by viewBinding(ScrollableListBinding::bind)
    /**
     * Koin view model chosen by the "newsPostResultShim" qualifier and bound to the layout. It
     * receives every result, not only successes, so loading and error states can render even when
     * no post layout is inflated.
     */
    private val contentState: ResultShimViewModel<NewsPostItem> by viewModel(named("newsPostResultShim"))
    /**
     * Resolved lazily from the fragment arguments. Its postId is used both for the first load and
     * for every retry.
     */
    private val navArgs by NavArgsLazy(NewsPostDetailFragmentArgs::class, ArgumentsProvider(this))

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the toolbar styling is reapplied each time the fragment
        // becomes visible. All four colours use variant 1, and the title is empty.
        createPresenter().display(
            ToolbarAction.SetToolbarAction(
                ToolbarData(
                    bgColorRes = ToolbarColors.backgroundColorRes(1),
                    navIconColorRes = ToolbarColors.foregroundColorRes(1),
                    titleColorRes = ToolbarColors.foregroundColorRes(1),
                    menuIconsColorRes = ToolbarColors.foregroundColorRes(1),
                    fragmentSlideAnimationDurationResId = R.integer.fragment_slide_animation_duration,
                    inTitle = StringOrResource(""),
                )
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observers are registered, so LiveData used by the layout follows the view
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(contentState)

        val toolbar = binding.header.toolbar
        setupToolbar(toolbar)

        val context = view.context
        // Created once per view and reused as the channel avatar placeholder for whichever header
        // gets bound.
        val dateTextDefaultIcon = NewsDateUtils.placeholderDrawable(context)

        createPresenter().postContent.observe(viewLifecycleOwner, EventObserver { result ->
            Logger.debug("...observed change in post content: %s", result.toString())
            // The shim sees every result first; only an ItemSuccess goes on to rebuild the post
            // views below.
            contentState.update(result)

            if (result is Resource.ItemSuccess) {
                // Precondition: a success item must be NewsPostItem.Standard, otherwise this cast
                // throws.
                val currentItem = result.item as NewsPostItem.Standard

                // Clears the views from any earlier result, so a reload or retry replaces the post
                // layout instead of stacking a second copy.
                binding.postContainer.removeAllViews()

                // Each branch inflates its binding with attachToParent set to true, which places
                // it straight into postContainer.
                when (val postContent = currentItem.post.data) {
                    is NewsPost.PostContent.DescriptivePost -> {
                        val postPostBinding =
                            NewsPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        val targetHandler = PostDetailTargetHandler(this)
                        val linksAdapter = NewsLinkAdapter(targetHandler)

                        // The layout manager and adapter are attached before setData, so the links
                        // list can lay out as soon as the data arrives.
                        postPostBinding.newsPostLinksList.layoutManager = LinearLayoutManager(getContext())
                        postPostBinding.newsPostLinksList.adapter = linksAdapter
                        bindPostHeader(
                            currentItem,
                            postPostBinding.postHeaderBinding as PostItemBinding,
                            dateTextDefaultIcon
                        )

                        val imageValue = postContent.image
                        val cardImage = postPostBinding.newsPostImage
                        setupImage(imageValue, cardImage, true)

                        val cardTitle = postPostBinding.newsPostTitle

                        cardTitle.text = postContent.title
                        // Unlimited lines here, and on the description below, let the detail
                        // screen show the full text rather than a truncated preview.
                        cardTitle.maxLines = Int.MAX_VALUE

                        val subtitle = postPostBinding.newsPostDescription

                        val descriptionText = postContent.description
                        // A blank description, including one made only of whitespace, hides the
                        // subtitle view entirely.
                        ViewBindingAdapter.setVisible(subtitle, !descriptionText.isBlank())
                        subtitle.maxLines = Int.MAX_VALUE
                        subtitle.text = descriptionText

                        val links = postContent.actions
                        // The adapter gets the post and its channel alongside the links, together
                        // with the target handler built from this fragment.
                        linksAdapter.setData(
                            links,
                            currentItem.post,
                            currentItem.post.channel
                        )

                        // Tag taps are routed through NewsTagClickAdapter to the same presenter
                        // instance.
                        val newsTagsAdapter =
                            NewsTagsAdapter(1, NewsTagClickAdapter(createPresenter()), null)
                        DisplayFormatHelper.setHorizontalAdapter(postPostBinding.newsPostCategoryTagsList, newsTagsAdapter)
                        CategoryTagsBinder.bind(postPostBinding.newsPostCategoryTagsList, currentItem)
                    }

                    is NewsPost.PostContent.LinkPost -> {
                        val linkPostBinding =
                            NewsLinkPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        val targetHandler = PostDetailTargetHandler(this)
                        val linksAdapter = NewsLinkAdapter(targetHandler)

                        bindPostHeader(
                            currentItem,
                            linkPostBinding.postHeader as PostItemBinding,
                            dateTextDefaultIcon
                        )

                        linkPostBinding.newsLinkPostLinksList.layoutManager = LinearLayoutManager(getContext())
                        linkPostBinding.newsLinkPostLinksList.adapter = linksAdapter

                        // The tag list stays hidden for link posts; the adapter attachment and tag
                        // binding below still run on it.
                        ViewBindingAdapter.setVisible(linkPostBinding.newsLinkPostCategoryTagsList, false)

                        linkPostBinding.newsLinkPostTitle.text = postContent.title

                        val links = postContent.actions
                        linksAdapter.setData(
                            links,
                            currentItem.post,
                            currentItem.post.channel
                        )

                        val newsTagsAdapter =
                            NewsTagsAdapter(1, NewsTagClickAdapter(createPresenter()), null)
                        DisplayFormatHelper.setHorizontalAdapter(linkPostBinding.newsLinkPostCategoryTagsList as RecyclerView, newsTagsAdapter)
                        CategoryTagsBinder.bind(linkPostBinding.newsLinkPostCategoryTagsList, currentItem)
                    }

                    is NewsPost.PostContent.PosterPost -> {
                        val posterPostBinding =
                            NewsPosterPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        bindPostHeader(
                            currentItem,
                            posterPostBinding.postHeader as PostItemBinding,
                            dateTextDefaultIcon
                        )

                        val baseImage = postContent.image
                        // setupImage is called with openPhotoOnClickSet false, so the poster image
                        // itself gets no photo listener; taps are handled by the card instead.
                        val poster = posterPostBinding.newsPoster as ImageView

                        setupImage(baseImage, poster, false)
                        // The action's display label doubles as the accessibility description for
                        // the poster.
                        poster.contentDescription = postContent.action.displayLabel

                        // The card only becomes clickable when the action has a target; with a
                        // null target it gets no click listener.
                        postContent.action.target?.let { target ->
                            posterPostBinding.newsPosterCard.setOnClickListener(
                                PostDetailClickListener(this, target, currentItem, 0)
                            )
                        }
                    }
                }
            }

            // Runs for every result, not only successes, so the binding picks up the shim's new
            // state straight away.
            binding.executePendingBindings()
            binding.invalidateAll()
        })

        contentState.retrySignal.observe(viewLifecycleOwner, EventObserver { shouldRetry ->
            Logger.debug("...received request to retry, shouldRetry: %b", shouldRetry)
            // Only a true value triggers a reload. The signal is then reset to false; that write
            // calls this observer again, and the check here ignores it.
            if (shouldRetry) {
                createPresenter().loadPost(navArgs.postId)
                contentState.retrySignal.setValue(false)

                binding.executePendingBindings()
                binding.invalidateAll()
            }
        })

        // fetch the post to display
        createPresenter().loadPost(navArgs.postId)
    }

    /**
     * Fills a post header: it loads the channel avatar circle-cropped with the given placeholder,
     * sets the date and channel name, and wires a click that opens the channel's posts.
     */
    fun bindPostHeader(
        currentItem: NewsPostItem.Standard,
        header: PostItemBinding,
        dateTextDefaultIcon: Drawable
    ) {
        val poster =
            currentItem.post.channel.avatarImage

        val context = header.newsPostChannelImage.context
        val lightDrawableStrokeColor: Int =
            DisplayFormatHelper.resolveAttributeData(context.theme, R.attr.textColorDisabled)

        // A request exists only when the avatar has a primary value that buildRequest accepts. A
        // valid secondary value is attached as a thumbnail; if its request can't be built, the
        // primary request is used alone. When there is no request, no load is started for the
        // avatar view.
        val request = poster.primaryValue?.let { buildRequest(context, it) }?.let { requestBuilder ->
            if (DisplayFormatHelper.hasValidSecondary(poster)) {
                buildRequest(context, poster.secondaryValue!!)?.let { thumbnailRequest ->
                    requestBuilder.thumbnail(thumbnailRequest)
                } ?: requestBuilder
            } else requestBuilder
        }

        request?.placeholder(dateTextDefaultIcon)?.circleCrop()?.into(header.newsPostChannelImage)

        // The post date is formatted from the whole item using the header's own context.
        header.newsPostDate.text = formatPostDate(currentItem, header.root.context)
        header.newsPostChannelName.text = currentItem.post.channel.name
        // The channel name serves as both the visible label and the accessibility description of
        // the header.
        header.root.contentDescription = currentItem.post.channel.name

        // Falls back to PostDetails when no screen state is available.
        val existingScreenState: Scene.ScreenState = getScreenState() ?: Scene.ScreenState.PostDetails

        // The click event carries the current screen state, the open-channel-posts action, the
        // channel name as text, and both the channel and the post.
        val headerClickEvent = Scene.ShowText(
            existingScreenState,
            Action.ItemAction.OpenChannelPostsScene,
            StringOrResource(currentItem.post.channel.name),
            currentItem.post.channel, currentItem.post
        )
        header.root.setOnClickListener(PostHeaderClickListener(this, currentItem, headerClickEvent))
    }

    /**
     * Loads a post image sized to the screen width, with a tinted placeholder of the expected size
     * and an optional thumbnail. When openPhotoOnClickSet is true, it also makes the image open on
     * tap.
     */
    fun setupImage(
        baseImageUrl: Image<ImageValue.ImageUrl, ImageValue>?,
        imageView: ImageView,
        openPhotoOnClickSet: Boolean
    ) {
        Logger.debug("setupImage...is valid? %b", baseImageUrl?.let { DisplayFormatHelper.hasValidPrimary(it) })
        // Visible only when an image is given and its primary value is valid; a null image leaves
        // the view hidden and stops here.
        ViewBindingAdapter.setVisible(imageView, baseImageUrl != null && DisplayFormatHelper.hasValidPrimary(baseImageUrl))

        if (baseImageUrl == null) {
            return
        }

        val context = imageView.context
        val spacing = context.resources.getDimensionPixelSize(R.dimen.space_m)
        val displayMetrics = Resources.getSystem().displayMetrics
        // The target width is the full screen width minus space_m on each side. For example, a
        // width of 1080 px with 48 px spacing gives 1080 - 96 = 984 px.
        val imageSize = displayMetrics.widthPixels - spacing * 2

        val textColorTertiary =
            DisplayFormatHelper.resolveAttributeData(context.theme, R.attr.textColorDisabled)

        val sizedRequest = baseImageUrl.primaryValue?.let { buildRequest(context, it) }?.let { requestBuilder ->

            val height =
                baseImageUrl.primaryValue?.let {
                    // The height is derived from the primary value for the computed width; it is
                    // null when there is no primary value.
                    DisplayFormatHelper.heightForWidth(it, imageSize, false)
                }

            val placeholder = height?.let {
                // A rectangle with the exact target size, filled with the textColorDisabled
                // attribute colour, reserves the image's space while it loads.
                ShapeDrawable(RectShape()).apply {
                    intrinsicWidth = imageSize
                    intrinsicHeight = it
                    paint.color = textColorTertiary
                }
            }

            val reqBuilderWithPlaceholder =
                placeholder?.let { requestBuilder.placeholder(it) } ?: requestBuilder

            // Takes the same thumbnail path as the header avatar, but the thumbnail is also
            // overridden to the target size so it fills the same area.
            val finalRequest =
                if (DisplayFormatHelper.hasValidSecondary(baseImageUrl)) {
                    buildRequest(
                        context,
                        baseImageUrl.secondaryValue!!
                    )?.let {
                        reqBuilderWithPlaceholder.thumbnail(
                            it.override(
                                imageSize,
                                height ?: 0
                            )
                        )
                    } ?: reqBuilderWithPlaceholder
                } else reqBuilderWithPlaceholder

            // When the height is unknown, 0 is passed as the override height.
            finalRequest.override(imageSize, height ?: 0)
        }
        sizedRequest?.into(imageView)

        if (openPhotoOnClickSet) {
            // This listener receives the image view, the image and the value 1, whereas the poster
            // card's listener above receives 0.
            imageView.setOnClickListener(PostDetailClickListener(this, imageView, baseImageUrl, 1))
        }
    }

    /**
     * Returns null for an invalid value, so callers fall back to loading without this request.
     * Otherwise it returns a Drawable request for a URL, URI or raw bytes.
     */
    private fun buildRequest(context: Context, imageValue: ImageValue): RequestBuilder<Drawable>? {
        if (!DisplayFormatHelper.isValid(imageValue)) {
            Logger.warn("ImageValue is invalid and no fallbackDrawableRes provided!")
            return null
        }

        val requestManager = Glide.with(context).apply {
            val displayMetrics = context.resources.displayMetrics
            val screenPixels = displayMetrics.widthPixels * displayMetrics.heightPixels
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // devices with little memory per screen pixel get a lighter bitmap format
            if (activityManager.memoryClass * 1024 * 1024.0f / screenPixels < 100.0f) {
                applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            }
        }

        val requestedType = Drawable::class
        when (requestedType) {
            Drawable::class -> requestManager.asDrawable()
            Bitmap::class -> requestManager.asBitmap()
            File::class -> requestManager.asFile()
            GifDrawable::class -> requestManager.asGif()
        }

        // The when covers every ImageValue kind. URLs and URIs are loaded by their string form,
        // and raw images by their bytes.
        return when (imageValue) {
            is ImageValue.ImageUrl -> requestManager.load(imageValue.value.toString())
            is ImageValue.ImageUri -> requestManager.load(imageValue.value.toString())
            is ImageValue.ImageRaw -> requestManager.load(imageValue.bytes)
        }
    }
}
