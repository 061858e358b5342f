/*
 * Runs the news feed screen. It embeds a tags child fragment and wires a RecyclerView with a
 * NewsAdapter and a NewsScrollListener. It routes view model LiveData into the adapter, the
 * swipe-refresh view and a floating refresh button. Items flow from postItems through
 * DiffUpdateObserver into the adapter, and the loading and pending-load flags toggle the adapter's
 * footer rows. diffResult decides whether the refresh button shows. The network and refresh
 * subscriptions are fields on the view model; the network one is created in onStart and both are
 * disposed in onStop. Scroll, auto-refresh and tag-selection display actions arrive through
 * handleAction.
 */
package edu.fendatix.monashmobile.presentation.main.news

import presentation.base.viewBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commitNow
import androidx.lifecycle.coroutineScope
import com.google.android.material.appbar.AppBarLayout
import presentation.base.BaseSceneFragment
import base.CallbackObserver
import presentation.base.ToolbarAction
import display.firstVisibleItemPosition
import display.scrollToPositionWithOffset
import display.setVerticalAdapter
import display.subscribeOnBackground
import app.display.StringOrResource
import app.util.toRoute
import diff.DiffResult as PostsDiff
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentNewsBinding
import app.news.nav.BaseNewsViewModel
import app.navigation.DisplayAction
import app.news.NewsAdapter
import app.news.NewsScrollListener
import newstags.NewsTagsFragment
import newstags.NewsTagsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scene.EventTracker
import garverix.setupToolbar
import presentation.base.viewBinding
import scene.Scene as AnalyticsEvent

class NewsFragment : BaseSceneFragment<NewsViewModel>(R.layout.fragment_news) {

    /**
     * This is public rather than private because ErrorStateObserver reads it to announce load
     * failures; createPresenter hands the base class this same instance.
     */
    val viewModel: NewsViewModel by viewModel()

    override fun createPresenter() = viewModel

    /**
     * A lazy binding property that binds the fragment's view with [FragmentNewsBinding.bind].
     */
    private val binding by viewBinding(FragmentNewsBinding::bind)

    /**
     * Built lazily once, so onStart and onStop add and remove the identical listener object. The
     * app bar reports 0 when expanded and negative values while collapsing, so an offset of -40
     * lifts the feed root by 40 px.
     */
    private val appBarOffsetListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.listNewsFeed.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = verticalOffset
            }
        }
    }

    private val eventTracker: EventTracker by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, since after recreation the child fragment manager restores
        // the tags fragment itself. commitNow applies the replace before this method returns.
        if (savedInstanceState == null) {
            val tag = NewsTagsFragment::class.java.simpleName
            val fragment = childFragmentManager.findFragmentByTag(tag) as? NewsTagsFragment
                ?: NewsTagsFragment()
            childFragmentManager.commitNow {
                setReorderingAllowed(true)
                replace(R.id.tags_container, fragment, tag)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        viewModel.display(ToolbarAction.SetToolbarAction(getString(R.string.news_screen_title)))
        binding.appbar.addOnOffsetChangedListener(appBarOffsetListener)

        // Each start refreshes the feed and starts auto-refresh, then replaces any leftover
        // network subscription. skip(1L) drops the first distinct status emitted after
        // subscribing, so onNetworkChange runs only for later changes.
        with(viewModel) {
            refreshFeed()
            startAutoRefresh()
            feedSubscription?.dispose()
            feedSubscription = networkStatus.distinctUntilChanged().skip(1L)
                .subscribeOnBackground()
                .subscribe(viewModel::onNetworkChange)
        }
    }

    override fun onStop() {
        super.onStop()

        binding.appbar.removeOnOffsetChangedListener(appBarOffsetListener)

        // Both subscriptions are disposed and nulled on stop, so onStart begins from empty fields
        // and no stale subscription keeps running while the fragment is stopped.
        with(viewModel) {
            feedSubscription?.dispose()
            feedSubscription = null
            refreshSubscription?.dispose()
            refreshSubscription = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing screen state falls back to Feed. The lambda reports each first visible
        // position, together with the view's context, to the view model.
        val scrollListener = NewsScrollListener(
            eventTracker,
            getScreenState() ?: AnalyticsEvent.ScreenState.Feed,
            viewModel.postItems,
            { firstVisible ->
                viewModel.onScrollPosition(firstVisible, view.context)
            }
        )
        // The view model's state is taken from this listener's scrollState, and this is repeated
        // each time a view is created.
        viewModel.state = scrollListener.scrollState

        // On an item click the adapter navigates to the target's route and then tracks a ShowText
        // event. A textParam that is not a StringOrResource is logged as StringOrResource.EMPTY,
        // and a null viewState is logged as Feed.
        val adapter = NewsAdapter(
            { target, textParam, params ->
                viewModel.navigateTo(target.toRoute())
                viewModel.trackAnalytics(
                    AnalyticsEvent.ShowText(viewModel.viewState ?: AnalyticsEvent.ScreenState.Feed,
                        scene.Action.ItemAction.OpenPostDetailsScene, textParam as? StringOrResource ?: StringOrResource.EMPTY, *params)
                )
            },
            viewModel::loadNextPageAfterConnectionLoss
        )
        with(binding.listNewsFeed.newsFeedList) {
            setVerticalAdapter(adapter)
            addOnScrollListener(scrollListener)
        }

        // observe adapter data changes
        viewModel.postItems.observe(
            viewLifecycleOwner,
            CallbackObserver(
                // Apply the update, then let the scroll listener re-check the laid out list
                DiffUpdateObserver(adapter, binding.listNewsFeed.newsFeedList, scrollListener)
            )
        )

        // The swipe-refresh view observes the fragment's lifecycle and uses the fragment's
        // lifecycle coroutine scope rather than the view's. A pull must travel space_xxxl to
        // trigger a refresh, and the spinner moves between space_xxl and space_xxxl.
        with(binding.listSwipeRefresh) {
            lifecycle.addObserver(this)
            viewCoroutineScope = lifecycle.coroutineScope
            setSlingshotDistance(resources.getDimensionPixelSize(R.dimen.space_xxl))
            setDistanceToTriggerSync(resources.getDimensionPixelSize(R.dimen.space_xxxl))
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.space_xxl),
                resources.getDimensionPixelSize(R.dimen.space_xxxl)
            )
            overScrollMode = View.OVER_SCROLL_ALWAYS
            setFavouriteChildResId(R.id.list_news_feed)
            setOnRefreshListener { viewModel.refreshPostsLists() }
        }

        // While loading, the footer spinner shows and load-more hides. A pending-load failure
        // shows the load-more row instead.
        viewModel.loadingState.observe(viewLifecycleOwner, CallbackObserver(LoadingStateObserver(adapter)))
        viewModel.pendingLoad.observe(viewLifecycleOwner, CallbackObserver(ErrorStateObserver(adapter, this)))
        // shouldFreeRefresh is true for any non-Idle diff without an insertion: a bare Inserted,
        // or a Changed whose items include an Inserted, both give false. If hasNew is also true,
        // its label and arrow icon win.
        viewModel.diffResult.observe(viewLifecycleOwner, CallbackObserver { diff: PostsDiff ->
            val hasNewArticle = diff.hasNew
            val shouldFreeRefresh = diff != PostsDiff.Idle &&
                    !(diff is PostsDiff.Change.Inserted ||
                            (diff as? PostsDiff.Changed)?.items?.any { it is PostsDiff.Change.Inserted } == true)
            when {
                hasNewArticle -> with(binding.refreshPostsBtn) {
                    text = getString(R.string.new_posts_btn_lbl)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrow_upward_white_24dp, 0, 0, 0)
                }
                shouldFreeRefresh -> with(binding.refreshPostsBtn) {
                    text = getString(R.string.refresh_btn_lbl)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_refresh, 0, 0, 0)
                }
            }
            // A hidden button that should show pops in from 80% scale and half opacity over 100
            // ms. Otherwise a visible button shrinks over 50 ms and only then turns INVISIBLE,
            // which keeps its layout space.
            with(binding.refreshPostsBtn) {
                when {
                    // start an animate in if we're not already in it
                    shouldFreeRefresh || hasNewArticle -> if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        scaleX = 0.8f
                        scaleY = 0.8f
                        alpha = 0.5f
                        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100)
                    }
                    visibility == View.VISIBLE -> animate().scaleX(0.8f).scaleY(0.8f).alpha(0.5f).setDuration(50).withEndAction { visibility = View.INVISIBLE }
                }
            }
            // Any diff result ends the pull-to-refresh spinner and re-enables swiping, whether or
            // not the button changed.
            binding.listSwipeRefresh.isRefreshing = false
            binding.listSwipeRefresh.isEnabled = true
        })


        binding.refreshPostsBtn.setOnClickListener {
            viewModel.refreshPostsLists()
        }
        binding.channelsButton.setOnClickListener {
            viewModel.launchChangePreferredSite()
        }
    }

    /**
     * Feed actions are handled here and every other action goes to the base class. AutoRefresh
     * rebinds every row, and TagOptions other than OnTagSelected are ignored.
     */
    override fun handleAction(action: DisplayAction) {
        when (action) {
            is BaseNewsViewModel.NewsEvent -> when (action) {
                is BaseNewsViewModel.NewsEvent.ScrollTo -> with(binding.listNewsFeed.newsFeedList) {
                    scrollToPositionWithOffset(
                        action.position,
                        action.offset
                    )
                }
                is BaseNewsViewModel.NewsEvent.AutoRefresh -> binding.listNewsFeed.newsFeedList.adapter?.notifyDataSetChanged()
            }
            is NewsTagsViewModel.TagOptions -> if (action is NewsTagsViewModel.TagOptions.OnTagSelected) {
                // relativeOffset is the first child's top minus the list padding and its own top
                // margin; for example, top 120, padding 16 and margin 8 give 96. With no child the
                // offset is 0.
                binding.listNewsFeed.newsFeedList.apply {
                    val firstVisiblePosition = firstVisibleItemPosition
                    val topMargin = (getChildAt(0)?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val relativeOffset = getChildAt(0)?.top?.minus(paddingTop)?.minus(topMargin) ?: 0

                    viewModel.selectCategory(action.tag, firstVisiblePosition, relativeOffset)
                }
            }
            else -> super.handleAction(action)
        }
    }
}
