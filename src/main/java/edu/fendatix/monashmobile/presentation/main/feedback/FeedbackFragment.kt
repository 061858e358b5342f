package edu.fendatix.monashmobile.presentation.main.feedback

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.n_2
import app.ui.widget.DividerDecoration
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentFeedbackBinding
import feedback.FeedbackViewModel
import feedbacklist.FeedbackListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.observeEvents
import presentation.base.viewBinding
import ui.setUpWithDefaults

class FeedbackFragment
    : BaseSceneFragment<FeedbackViewModel>(R.layout.fragment_feedback) {

    /** Binding. */
    val binding by viewBinding(FragmentFeedbackBinding::bind)

    /** View model. */
    override val viewModel by viewModel<FeedbackViewModel>()

    override fun onStart() {
        super.onStart()
        viewModel.display(ToolbarAction.SetToolbarAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Toolbar.
        val toolbar: Toolbar = binding.header.toolbar
        toolbar.setUpWithDefaults()
        toolbar.title = getString(R.string.feedback_title)

        // List.
        val listAdapter = FeedbackListAdapter(viewModel)
        binding.list.adapter = listAdapter
        binding.list.addItemDecoration(
            DividerDecoration(
                binding.root.context,
                R.dimen.space_xl,
                R.dimen.space_m,
                56
            )
        )

        // Observe changes.
        n_2.e(viewModel.items.values()).observe(viewLifecycleOwner, listAdapter::submitList)
        observeEvents(viewLifecycleOwner.lifecycleScope, viewModel.reportRequest, viewLifecycleOwner, this)
        observeEvents(viewLifecycleOwner.lifecycleScope, viewModel.sender, viewLifecycleOwner, this)
    }
}
