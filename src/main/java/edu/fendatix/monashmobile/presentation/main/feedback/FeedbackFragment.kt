/*
 * Shows a feedback screen with a toolbar, a divided list of items and two message streams, all
 * driven by one Koin view model. The view model is bound into the layout, serves as the presenter
 * through createPresenter, and gets a SetToolbarAction on every start. List content arrives from
 * the view model's items flow, turned into LiveData and read through an EventObserver. The
 * reportRequest and sender streams are handed to subscribePresenter within the view's lifecycle
 * scope.
 */
package edu.fendatix.monashmobile.presentation.main.feedback

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asLiveData
import app.faq.FaqAdapter as FeedbackListAdapter
import base.EventObserver
import garverix.setupToolbar as setUpWithDefaults
import app.ui.widget.DividerDecoration
import edu.fendatix.monashmobile.R
import app.binding.RecyclerViewBinding as FragmentFeedbackBinding
import feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.subscribePresenter
import presentation.base.viewBinding

class FeedbackFragment
    : BaseSceneFragment<FeedbackViewModel>(R.layout.fragment_feedback) {

    /** Binding. */
    val binding by viewBinding(FragmentFeedbackBinding::bind)

    /** View model. */
    val viewModel by viewModel<FeedbackViewModel>()

    // Returns the same lazily created Koin instance that the fragment binds and observes, so the
    // base class and the fragment share one view model.
    override fun createPresenter() = viewModel

    override fun onStart() {
        super.onStart()
        // Sent in onStart rather than onViewCreated, so the toolbar action is sent again each time
        // the fragment becomes visible.
        viewModel.display(ToolbarAction.SetToolbarAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        // Uses the view lifecycle, not the fragment's, so binding observers stop when the view is
        // destroyed even while the fragment stays on the back stack.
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
        viewModel.items.asLiveData().observe(viewLifecycleOwner, EventObserver { items ->
            listAdapter.items = items
            // The whole list is replaced, so every row is rebound.
            listAdapter.notifyDataSetChanged()
        })
        // Tied to the view's lifecycle scope, so this subscription is cancelled with the view and
        // made again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.subscribePresenter(viewModel.reportRequest, this, viewLifecycleOwner)
        viewLifecycleOwner.lifecycleScope.subscribePresenter(viewModel.sender, this, viewLifecycleOwner)
    }
}
