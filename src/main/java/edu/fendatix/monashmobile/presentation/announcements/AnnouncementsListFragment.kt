/*
 * Shows the announcements screen. It sets up a data-bound layout, the toolbar and a recycler
 * adapter of notice cards. While the view is at least started, it collects announcement emissions
 * from the view model. Each emission replaces the adapter's items and becomes a progress, success,
 * empty or error state, which is pushed to the view model and rebound to the layout. Tapping a
 * card asks the view model to navigate to a detail action for that notice's id.
 */
package edu.fendatix.monashmobile.presentation.announcements

import presentation.base.viewBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import presentation.base.BaseSceneFragment
import app.display.EmptyErrorDisplay
import edu.fendatix.monashmobile.R
import result.Resource as Result
import app.notice.SmartNotice
import app.binding.PostListBinding as FragmentAnnouncementsListBinding
import app.binding.ExamDetailCardBinding as ItemAnnouncementBinding
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import announcements.AnnouncementDetailActionProvider
import app.util.toResourceUri
import garverix.setupToolbar
import kotlinx.coroutines.launch
import announcements.AnnouncementsAdapter
import announcements.AnnouncementsListViewModel
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnouncementsListFragment :
  BaseSceneFragment<AnnouncementsListViewModel>(R.layout.fragment_announcements_list) {

  /**
   * Resolved through Koin, and createPresenter hands this same instance to the base fragment.
   */
  private val presenter: AnnouncementsListViewModel by viewModel()

  private val binding by viewBinding(FragmentAnnouncementsListBinding::bind)

  override fun createPresenter(): AnnouncementsListViewModel = presenter

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    AppLogger.log("onViewCreated...")
    // Ties the binding to the view's lifecycle rather than the fragment's, so bound observers stop
    // when the view is destroyed.
    binding.setLifecycleOwner(viewLifecycleOwner)

    // The layout starts in the progress state before any emission arrives.
    presenter.announcementsResult.update(Result.ProgressState())
    binding.setPosts(presenter.announcementsResult)

    binding.toolbar.toolbar.setupToolbar()
    binding.toolbar.toolbar.setTitle(getString(R.string.announcements))

    val adapter = AnnouncementsAdapter<ItemAnnouncementBinding, SmartNotice>(
      createBinding = { parent, _ ->
        ItemAnnouncementBinding.inflate(
          layoutInflater,
          parent,
          false,
        )
      },
      bindItem = { holder, _, post ->
        holder.binding.setLifecycleOwner(viewLifecycleOwner)
        holder.binding.setExam(post)
        // Night mode is active when the ui mode's night bits say so
        val configuration = requireContext().resources?.configuration
        holder.binding.setHighlighted(
          configuration != null &&
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        )
        holder.binding.cardView.setOnClickListener {
          // The click captures this row's post, so each card navigates with its own id.
          presenter.navigateTo(AnnouncementDetailActionProvider(post.id))
        }
      }
    )

    binding.recycler.setAdapter(adapter)

    val emptyErrorDisplay = EmptyErrorDisplay(
      imageUri = R.drawable.cactus.toResourceUri(requireContext().packageName),
      title = getString(R.string.announcements_list_empty_title),
      message = getString(R.string.announcements_list_empty_message),
      retryFunction = {},
    )

    // Unlike the empty display, whose retry does nothing, this retry calls loadAnnouncements
    // again.
    @Suppress("SpellCheckingInspection") val errorEmptyDisplaySpec = EmptyErrorDisplay(
      imageUri = R.drawable.ic_warning_grey.toResourceUri(requireContext().packageName),
      title = getString(R.string.announcements_list_error_title),
      message = getString(R.string.announcements_list_error_message),
      retryFunction = { presenter.loadAnnouncements() },
    )

    // Built once and reused for every emission that falls through to the error branch.
    val generalErrorState =
      Result.ErrorState<ArrayList<SmartNotice>>(Exception("A generic error, for now."), errorEmptyDisplaySpec)

    // Collection starts each time the view reaches STARTED and is cancelled when it stops, so
    // loadAnnouncements is called again on every restart.
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

      presenter.loadAnnouncements()
        .collect { announcementsDataset ->
          AppLogger.log("...collected emission from announcements, new size: ${announcementsDataset.data.size}, dataset: $announcementsDataset")

          // The whole list is replaced on each emission, and notifyDataSetChanged redraws every
          // row.
          adapter.items.clear()
          adapter.items.addAll(announcementsDataset.data)
          adapter.notifyDataSetChanged()

          // Picks the screen state for this emission
          val contentResourceState = when {
            // Order decides ties. For example, 3 cached items while fetching give success; no
            // items while fetching give progress; no items and synced give empty; no items, not
            // fetching and not synced give the error state.
            announcementsDataset.data.isNotEmpty() -> Result.ItemSuccess(ArrayList(announcementsDataset.data))
            announcementsDataset.isFetching -> Result.ProgressState()
            announcementsDataset.isSynced() && announcementsDataset.data.isEmpty() -> Result.EmptyState(
              emptyErrorDisplay)
            else -> generalErrorState
          }

          presenter.result.update(contentResourceState as Result<ArrayList<SmartNotice>>)

          binding.setPosts(presenter.announcementsResult)
          // Flushes the rebinding now rather than on the next frame, and invalidateAll then marks
          // every binding expression for re-evaluation.
          binding.executePendingBindings()
          binding.invalidateAll()
        }
    } }
  }

  // onViewCreated ends
}
