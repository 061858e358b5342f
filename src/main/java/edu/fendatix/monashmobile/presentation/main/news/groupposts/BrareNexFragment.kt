/*
 * Shows the posts of one news group. onCreate picks the analytics scene from whether a channel id
 * came in the nav args, and for a channel it adds a NewsTagsFragment keyed to that channel.
 * onViewCreated binds the layout, wires the list adapter, scroll listener and LiveData observers,
 * and starts SetNewsGroupAndSelectionCoroutine when the view model holds no group yet. Each change
 * of selectedGroup redraws the header through bindGroup. Actions from the view model and the tags
 * child arrive in handleAction.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import analytics.internal.DisplayFormatHelper
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.brarenex.BrareNexFragmentArgs
import app.brarenex.BrareNexViewModel
import app.brarenex.NewsGroupExceptionHandler
import app.brarenex.SetNewsGroupAndSelectionCoroutine
import app.navigation.DisplayAction
import app.news.NewsAdapter
import app.news.nav.BaseNewsViewModel
import appbar.AppBarStateTracker
import appbar.DisplayGiveHelpMenuItem
import base.EventObserver
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.presentation.databinding.FragmentNewsGroupPostsBinding
import edu.fendatix.monashmobile.presentation.main.news.DiffUpdateObserver
import edu.fendatix.monashmobile.presentation.main.news.LoadingStateObserver
import app.news.NewsScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newstags.NewsTagsFragment
import newstags.NewsTagsViewModel
import presentation.base.BaseSceneFragment
import scene.Action
import scene.EventTracker
import scene.Scene

/** The posts of one channel (with its subscription and notification toggles) or of one category tag. */
class BrareNexFragment : BaseSceneFragment<BrareNexViewModel>(R.layout.fragment_news_group_posts) {

    /**
     * Created on first read, without locking.
     */
    val viewModel: BrareNexViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, ViewModelStoreProvider(this)))

    override fun createPresenter() = viewModel

    /**
     * Set in onViewCreated and cleared in onDestroyView. handleAction reads it with ?., so an
     * action that arrives while there is no view does nothing.
     */
    var binding: FragmentNewsGroupPostsBinding? = null
    /**
     * The navigation arguments are read from this fragment's arguments on first access.
     */
    private val navArgs by NavArgsLazy(BrareNexFragmentArgs::class, ArgumentsProvider(this))
    private val eventTracker by lazy(ScopeResolver(this))

    /** The group this page was opened with, and the one the user came from. */
    val args: NewsGroupArgs get() = NewsGroupArgs(navArgs.channelId, navArgs.tagId, navArgs.previousNewsGroup)

    /** The group the page shows. */
    val newsGroup: NewsGroup? get() = viewModel.selectedGroup.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A channelId makes the page ChannelPosts even when a tagId is also present; only pages
        // without a channel count as TagPosts.
        viewModel.scene = if (navArgs.channelId != null) Scene.ScreenState.ChannelPosts else Scene.ScreenState.TagPosts
        // On recreation the child fragment manager restores the tags fragment by itself, so it is
        // added only on a first creation. commitNow makes it present before onViewCreated runs.
        if (savedInstanceState == null && navArgs.channelId != null) {
            childFragmentManager.commitNow {
                replace(R.id.tags_container, NewsTagsFragment().apply {
                    arguments = bundleOf(
                        NewsTagsFragment.NEWS_GROUP_IDENTIFIER_EXTRA_KEY to
                            NewsGroupIdentifier.ChannelIdentifier(navArgs.channelId!!)
                    )
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the property; the same object is stored there for handleAction and
        // cleared in onDestroyView.
        val binding = FragmentNewsGroupPostsBinding.bind(view).also { binding = it }
        setupToolbar(binding.toolbar)

        // Scroll positions go to the view model together with the view's context. The listener's
        // scrollState is handed to the view model before the list starts scrolling.
        val scrollListener = NewsScrollListener(eventTracker as EventTracker, viewModel.viewState, viewModel.postItems) {
            viewModel.onScrollPosition(it, view.context)
        }
        viewModel.state = scrollListener.scrollState
        val adapter = NewsAdapter(NavigationTargetHandler(this), ConnectionLossRetry(viewModel))
        // Stays null on tag pages.
        adapter.channelId = navArgs.channelId
        with(binding.listNewsFeed.newsFeedList) {
            DisplayFormatHelper.setVerticalAdapter(this, adapter)
            addOnScrollListener(scrollListener)
        }
        // Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView and is
        // registered again when a new view is created.
        viewModel.postItems.observe(
            viewLifecycleOwner,
            EventObserver(DiffUpdateObserver(adapter, binding.listNewsFeed.newsFeedList, scrollListener))
        )
        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver(LoadingStateObserver(adapter)))
        viewModel.pendingLoad.observe(viewLifecycleOwner, EventObserver { adapter.setLoadMoreVisible(it) })
        viewModel.selectedGroup.observe(viewLifecycleOwner, EventObserver { group -> bindGroup(binding, group) })
        binding.appbar.addOnOffsetChangedListener(AppBarStateTracker(AppBarStateListener(this)))

        // If the view model already holds a group, no load starts, and the observer above draws
        // that group instead.
        if (viewModel.selectedGroup.value == null) {
            // The load runs off the main thread in the view's scope, so it is cancelled when the
            // view is destroyed. Its exceptions go to NewsGroupExceptionHandler.
            viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Default + NewsGroupExceptionHandler(viewLifecycleOwner.lifecycleScope, viewModel)
            ) {
                SetNewsGroupAndSelectionCoroutine(navArgs.channelId, navArgs.tagId, viewModel, navArgs.previousNewsGroup).run()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }

    /**
     * The subscribe button shows for either optional-channel state, but the bell shows only when
     * subscribed. For a null group, a tag or any other group, both are hidden and the name shows
     * group?.name. For example, a NotSubscribed channel shows channel_subscribe with the bell
     * hidden.
     */
    private fun bindGroup(binding: FragmentNewsGroupPostsBinding, group: NewsGroup?) {
        binding.newsGroupName.text = group?.name
        binding.subscribeButton.isVisible = group is NewsGroup.NewsChannel.OptionalChannel
        binding.notificationBell.isVisible = group is NewsGroup.NewsChannel.OptionalChannel.Subscribed
        // Click listeners are set again on each call, so they always act on the newest group
        // object. In the else case, listeners from an earlier group stay on the views that are now
        // hidden.
        when (group) {
            is NewsGroup.NewsChannel.OptionalChannel.NotSubscribed -> {
                binding.subscribeButton.setText(R.string.channel_subscribe)
                binding.subscribeButton.setOnClickListener {
                    viewModel.subscribeChannel(group, Action.ModalAction.ModalActionBase.ModalActionFirst)
                }
            }
            is NewsGroup.NewsChannel.OptionalChannel.Subscribed -> {
                binding.subscribeButton.setText(R.string.channel_unsubscribe)
                binding.subscribeButton.setOnClickListener {
                    viewModel.unsubscribeChannel(group, Action.ModalAction.ModalActionBase.ModalActionFirst)
                }
                // The icon and its content description both follow notifyOn, so they always agree.
                binding.notificationBell.setImageResource(if (group.notifyOn) R.drawable.bell_on else R.drawable.bell_off)
                binding.notificationBell.contentDescription = getString(
                    if (group.notifyOn) R.string.channel_notifications_are_on_cd else R.string.channel_notifications_are_off_cd
                )
                binding.notificationBell.setOnClickListener {
                    viewModel.toggleNotifications(group, Action.ModalAction.ModalActionBase.ModalActionSecond)
                }
            }
            else -> Unit
        }
    }

    override fun handleAction(action: DisplayAction) {
        // ScrollTo casts the layout manager to LinearLayoutManager. AutoRefresh redraws every row.
        // A tag chosen in the child tags fragment goes to selectCategory. The toolbar title is
        // cleared while the help item is visible and shows the group name otherwise. Any other
        // action goes to super.
        when (action) {
            is BaseNewsViewModel.NewsEvent.ScrollTo -> binding?.listNewsFeed?.newsFeedList?.let {
                (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(action.position, action.offset)
            }
            is BaseNewsViewModel.NewsEvent.AutoRefresh -> binding?.listNewsFeed?.newsFeedList?.adapter?.notifyDataSetChanged()
            is NewsTagsViewModel.TagOptions.OnTagSelected -> viewModel.selectCategory(action.tag, 0, 0)
            is DisplayGiveHelpMenuItem -> binding?.toolbar?.title = if (action.isVisible) null else newsGroup?.name
            else -> super.handleAction(action)
        }
    }
}
