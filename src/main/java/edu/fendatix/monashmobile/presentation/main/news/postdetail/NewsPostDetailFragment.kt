package edu.fendatix.monashmobile.presentation.main.news.postdetail

import presentation.base.viewBinding
import app.news.NewsDateUtils
import app.news.NewsLinkAdapter
import adapter.NewsPostItem
import adapter.PostHeaderClickListener
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.n_2
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import presentation.base.BaseSceneFragment
import base.EventObserver
import presentation.base.ToolbarAction
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.appbar.MaterialToolbar
import databinding.FragmentNewsPostDetailsBinding
import app.binding.NewsLinkPostBinding
import app.binding.NewsPostBinding
import app.binding.NewsPosterPostBinding
import app.binding.PostItemBinding
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import extensions.TagBindings
import extensions.UiExtensions
import gif.GifImage
import java.io.File
import logging.AppLogger as Logger
import newstags.NewsTagsAdapter
import postdetail.NewsPostDetailFragmentArgs
import app.news2.NewsPostDetailViewModel
import app.news2.NewsTagClickAdapter
import postdetail.PostDetailClickListener
import app.news2.PostDetailTargetHandler
import app.news2.PostDetailTargetHandlerDuplicate
import request.ImageRequestOptions
import result.Resource
import scene.Action
import scene.Scene
import app.toolbar.ToolbarData
import garverix.ViewBindingAdapter

class NewsPostDetailFragment : BaseSceneFragment<NewsPostDetailViewModel>(R.layout.fragment_news_post_details) {

    private val viewModelLazy: Lazy<NewsPostDetailViewModel> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, ViewModelStoreProvider(this)))

    override fun createPresenter(): NewsPostDetailViewModel = viewModelLazy.value

    val binding by viewBinding(FragmentNewsPostDetailsBinding::bind)
    private val navArgs by NavArgsLazy(NewsPostDetailFragmentArgs::class, ArgumentsProvider(this))

    override fun onStart() {
        super.onStart()

        createPresenter().display(
            ToolbarAction.SetToolbarAction(
                ToolbarData(
                    colorBackgroundAttr = android.R.attr.colorBackground,
                    colorBigTextAttr = R.attr.colorOnSurface,
                    colorIconsAttr = R.attr.colorOnSurface,
                    colorSmallTextAttr = R.attr.colorOnSurface,
                    animDuration = R.integer.fragment_slide_animation_duration,
                    titlePlaceHolder = StringOrResource(""),
                )
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.contentState = createPresenter().contentState

        val toolbar = (binding.appbarLayout.toolbar as MaterialToolbar)
        setupToolbar(toolbar)

        val context = view.context
        val dateTextDefaultIcon = NewsDateUtils.placeholderDrawable(context)

        createPresenter().postContent.observe(viewLifecycleOwner, EventObserver { result ->
            Logger.debug("...observed change in post content: %s", result.toString())
            createPresenter().contentState.onPostResult(result)

            if (result is Resource.ItemSuccess) {
                val currentItem = result.item as NewsPostItem.Standard

                binding.postContainer.removeAllViews()

                when (val postContent = currentItem.post.content) {
                    is NewsPost.PostContent.DescriptivePost -> {
                        val postPostBinding =
                            NewsPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        val targetHandler = PostDetailTargetHandler(this)
                        val linksAdapter = NewsLinkAdapter(targetHandler)

                        postPostBinding.newsPostLinksList.layoutManager = LinearLayoutManager(getContext())
                        postPostBinding.newsPostLinksList.adapter = linksAdapter
                        bindPostHeader(
                            currentItem,
                            postPostBinding.postHeader,
                            dateTextDefaultIcon
                        )

                        val imageValue = postContent.image
                        val cardImage = postPostBinding.newsPostImage
                        setupImage(imageValue, cardImage, true)

                        val cardTitle = postPostBinding.newsPostTitle

                        cardTitle.text = postContent.title
                        cardTitle.maxLines = Int.MAX_VALUE

                        val subtitle = postPostBinding.newsPostDescription

                        val descriptionText = postContent.description
                        ViewBindingAdapter.setVisible(subtitle, !descriptionText.isBlank())
                        subtitle.maxLines = Int.MAX_VALUE
                        subtitle.text = descriptionText

                        val links = postContent.links
                        linksAdapter.submit(
                            links,
                            currentItem.post,
                            currentItem.post.channel
                        )

                        val newsTagsAdapter =
                            NewsTagsAdapter(1, NewsTagClickAdapter(createPresenter()), null)
                        UiExtensions.attachAdapter(postPostBinding.newsPostCategoryTagsList, newsTagsAdapter)
                        TagBindings.bindTags(postPostBinding.newsPostCategoryTagsList, currentItem)
                    }

                    is NewsPost.PostContent.LinkPost -> {
                        val linkPostBinding =
                            NewsLinkPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        val targetHandler = PostDetailTargetHandlerDuplicate(this)
                        val linksAdapter = NewsLinkAdapter(targetHandler)

                        bindPostHeader(
                            currentItem,
                            linkPostBinding.postHeader,
                            dateTextDefaultIcon
                        )

                        linkPostBinding.newsLinkPostLinksList.layoutManager = LinearLayoutManager(getContext())
                        linkPostBinding.newsLinkPostLinksList.adapter = linksAdapter

                        ViewBindingAdapter.setVisible(linkPostBinding.newsLinkPostCategoryTagsList, false)

                        linkPostBinding.newsLinkPostTitle.text = postContent.title

                        val links = postContent.links
                        linksAdapter.submit(
                            links,
                            currentItem.post,
                            currentItem.post.channel
                        )

                        val newsTagsAdapter =
                            NewsTagsAdapter(1, NewsTagClickAdapter(createPresenter()), null)
                        UiExtensions.attachAdapter(linkPostBinding.newsLinkPostCategoryTagsList, newsTagsAdapter)
                        TagBindings.bindTags(linkPostBinding.newsLinkPostCategoryTagsList, currentItem)
                    }

                    is NewsPost.PostContent.PosterPost -> {
                        val posterPostBinding =
                            NewsPosterPostBinding.inflate(layoutInflater, binding.postContainer, true)

                        bindPostHeader(
                            currentItem,
                            posterPostBinding.postHeader,
                            dateTextDefaultIcon
                        )

                        val baseImage = postContent.image
                        val poster = posterPostBinding.newsPoster

                        setupImage(baseImage, poster, false)
                        poster.contentDescription = postContent.link.title

                        postContent.link.target?.let { target ->
                            posterPostBinding.newsPosterCard.setOnClickListener(
                                PostDetailClickListener(this, target, currentItem, 0)
                            )
                        }
                    }
                }
            }

            binding.executePendingBindings()
            binding.invalidateAll()
        })

        createPresenter().contentState.retryRequested.observe(viewLifecycleOwner, EventObserver { shouldRetry ->
            Logger.debug("...received request to retry, shouldRetry: %b", shouldRetry)
            if (shouldRetry) {
                createPresenter().loadPost(navArgs.postId)
                createPresenter().contentState.retryRequested.setValue(false)

                binding.executePendingBindings()
                binding.invalidateAll()
            }
        })

        // fetch the post to display
        createPresenter().loadPost(navArgs.postId)
    }

    fun bindPostHeader(
        currentItem: NewsPostItem.Standard,
        header: PostItemBinding,
        dateTextDefaultIcon: Drawable
    ) {
        val poster =
            currentItem.post.channel.image

        val context = header.newsPostChannelImage.context
        val lightDrawableStrokeColor: Int =
            UiExtensions.resolveColorAttr(context.theme, R.attr.textColorDisabled)

        val request = poster.value?.let { buildRequest(context, it) }?.let { requestBuilder ->
            if (UiExtensions.hasThumbnail(poster)) {
                buildRequest(context, poster.thumbnail!!)?.let { thumbnailRequest ->
                    requestBuilder.thumbnail(thumbnailRequest)
                } ?: requestBuilder
            } else requestBuilder
        }

        request?.placeholder(dateTextDefaultIcon)?.d()?.into(header.newsPostChannelImage)

        header.newsPostTime.text = NewsDateUtils.formatDate(currentItem, header.root.context)
        header.newsPostChannelName.text = currentItem.post.channel.name
        header.root.contentDescription = currentItem.post.channel.name

        val existingScreenState: Scene.ScreenState = currentScreenState()

        val headerClickEvent = Scene.ShowText(
            existingScreenState,
            Action.Kind.HeaderClick,
            StringOrResource(currentItem.post.channel.name),
            arrayOf<Action>(currentItem.post.channel, currentItem.post)
        )
        header.root.setOnClickListener(PostHeaderClickListener(this, currentItem, headerClickEvent))
    }

    fun setupImage(
        baseImageUrl: Image<ImageValue.ImageUrl, ImageValue>?,
        imageView: ImageView,
        openPhotoOnClickSet: Boolean
    ) {
        Logger.debug("setupImage...is valid? %b", baseImageUrl?.let { UiExtensions.hasValidImage(it) })
        ViewBindingAdapter.setVisible(imageView, baseImageUrl != null && UiExtensions.hasValidImage(baseImageUrl))

        if (baseImageUrl == null) {
            return
        }

        val context = imageView.context
        val spacing = context.resources.getDimensionPixelSize(R.dimen.space_m)
        val displayMetrics = Resources.getSystem().displayMetrics
        val imageSize = displayMetrics.widthPixels - spacing * 2

        val textColorTertiary =
            UiExtensions.resolveColorAttr(context.theme, R.attr.textColorDisabled)

        val sizedRequest = baseImageUrl.value?.let { buildRequest(context, it) }?.let { requestBuilder ->

            val height =
                (baseImageUrl.value as? ImageValue.ImageUrl)?.let {
                    UiExtensions.scaledHeight(it, imageSize, false)
                }

            val placeholder = height?.let {
                n_2.C(context, imageSize, it, textColorTertiary)
            }

            val reqBuilderWithPlaceholder =
                placeholder?.let { requestBuilder.placeholder(it) } ?: requestBuilder

            val finalRequest =
                if (UiExtensions.hasThumbnail(baseImageUrl)) {
                    buildRequest(
                        context,
                        baseImageUrl.thumbnail!!
                    )?.let {
                        reqBuilderWithPlaceholder.thumbnail(
                            it.override(
                                imageSize,
                                height ?: 0
                            )
                        )
                    } ?: reqBuilderWithPlaceholder
                } else reqBuilderWithPlaceholder

            finalRequest.override(imageSize, height ?: 0)
        }
        sizedRequest?.into(imageView)

        if (openPhotoOnClickSet) {
            imageView.setOnClickListener(PostDetailClickListener(this, imageView, baseImageUrl, 1))
        }
    }

    private fun buildRequest(context: Context, imageValue: ImageValue): RequestBuilder<Drawable>? {
        if (!UiExtensions.isValid(imageValue)) {
            Logger.warn("ImageValue is invalid and no fallbackDrawableRes provided!")
            return null
        }

        val requestManager = Glide.with(context).apply {
            val displayMetrics = context.resources.displayMetrics
            val screenPixels = displayMetrics.widthPixels * displayMetrics.heightPixels
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // devices with little memory per screen pixel get a lighter bitmap format
            if (activityManager.memoryClass * 1024 * 1024.0f / screenPixels < 100.0f) {
                t(ImageRequestOptions().preferRgb565())
            }
        }

        val requestedType = Drawable::class
        when (requestedType) {
            Drawable::class -> requestManager.asDrawable()
            Bitmap::class -> requestManager.asBitmap()
            File::class -> requestManager.asFile()
            GifImage::class -> requestManager.asGif()
        }

        return when (imageValue) {
            is ImageValue.ImageUrl -> requestManager.q(UiExtensions.urlModel(imageValue)) as RequestBuilder<Drawable>
            is ImageValue.Data -> requestManager.q(UiExtensions.dataModel(imageValue)) as RequestBuilder<Drawable>
            is ImageValue.Resource -> requestManager.r(imageValue.resource) as RequestBuilder<Drawable>
        }
    }
}
