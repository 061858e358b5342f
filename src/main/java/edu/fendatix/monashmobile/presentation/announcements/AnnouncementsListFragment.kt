package edu.fendatix.monashmobile.presentation.announcements

import presentation.base.viewBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import presentation.base.BaseSceneFragment
import app.display.EmptyErrorDisplay
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.Result
import edu.fendatix.monashmobile.domain.smartnotices.model.SmartNotice
import edu.fendatix.monashmobile.presentation.databinding.FragmentAnnouncementsListBinding
import edu.fendatix.monashmobile.presentation.databinding.ItemAnnouncementBinding
import announcements.AnnouncementsAdapter
import announcements.AnnouncementsListViewModel
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.setupBackButton
import util.drawableUri

class AnnouncementsListFragment :
  BaseSceneFragment<AnnouncementsListViewModel>(R.layout.fragment_announcements_list) {

  private val presenter: AnnouncementsListViewModel by viewModel()

  private val binding by viewBinding(FragmentAnnouncementsListBinding::bind)

  override fun createPresenter(): AnnouncementsListViewModel = presenter

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    AppLogger.log("onViewCreated...")
    binding.setLifecycleOwner(viewLifecycleOwner)

    presenter.announcementsResult.update(Result.ProgressState())
    binding.setPosts(presenter.announcementsResult)

    binding.toolbar.materialToolbar.setupBackButton()
    binding.toolbar.materialToolbar.setTitle(getString(R.string.announcements))

    val adapter = AnnouncementsAdapter<ItemAnnouncementBinding, SmartNotice?>(
      createBinding = { parent, _ ->
        ItemAnnouncementBinding.inflate(
          layoutInflater,
          parent,
          false,
        )
      },
      bind = { holder, _, post ->
        holder.binding.setLifecycleOwner(viewLifecycleOwner)
        holder.binding.setExam(post)
        // Night mode is active when the ui mode's night bits say so
        val configuration = requireContext().resources?.configuration
        holder.binding.setHighlighted(
          configuration != null &&
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        )
        holder.binding.cardView.setOnClickListener {
        }
      }
    )

    binding.recycler.setAdapter(adapter)

    val emptyErrorDisplay = EmptyErrorDisplay(
      emptyImageUrl = drawableUri(R.drawable.cactus, requireContext().packageName),
      title = getString(R.string.announcements_list_empty_title),
      message = getString(R.string.announcements_list_empty_message),
      actionButtonOnClick = {},
    )

    @Suppress("SpellCheckingInspection") val errorEmptyDisplaySpec = EmptyErrorDisplay(
      emptyImageUrl = drawableUri(R.drawable.ic_warning_grey, requireContext().packageName),
      title = getString(R.string.announcements_list_error_title),
      message = getString(R.string.announcements_list_error_message),
      actionButtonOnClick = suspend { presenter.loadAnnouncements() },
    )

    val generalErrorState =
      Result.ErrorState<ArrayList<SmartNotice?>>(Exception("A generic error, for now."), errorEmptyDisplaySpec)

    androidx.activity.m_2.k(this).f {

      presenter.loadAnnouncements()
        .collect { announcementsDataset ->
          AppLogger.log("...collected emission from announcements, new size: ${announcementsDataset.data.size}, dataset: $announcementsDataset")

          adapter.items.clear()
          adapter.items.addAll(announcementsDataset.data)
          adapter.notifyDataSetChanged()

          // Picks the screen state for this emission
          val contentResourceState = when {
            announcementsDataset.data.isNotEmpty() -> Result.ItemSuccess(announcementsDataset.data as ArrayList<SmartNotice?>)
            announcementsDataset.isFetching -> Result.ProgressState()
            announcementsDataset.isSynced() && announcementsDataset.data.isEmpty() -> Result.EmptyState(
              emptyErrorDisplay)
            else -> generalErrorState
          }

          presenter.announcementsResult.update(contentResourceState as Result<ArrayList<SmartNotice?>>)

          binding.setPosts(presenter.announcementsResult)
          binding.f()
          binding.p()
        }
    }
  }

  // onViewCreated ends
}
