/*
 * Shows one frequently asked question, taken from the navigation arguments and bound into the
 * layout together with the view model. The view model acts as the presenter, and its sender stream
 * is collected within the view's lifecycle scope. Unlike the feedback list screen, this screen
 * sends its toolbar action only once, when the view is created.
 */
package edu.fendatix.monashmobile.presentation.main.feedback.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import edu.fendatix.monashmobile.R
import app.binding.FrequentlyAskedBinding2 as FragmentFrequentlyAskedQuestionDetailBinding
import faq.FrequentlyAskedQuestionDetailArgs
import faq.FrequentlyAskedQuestionDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.subscribePresenter
import presentation.base.viewBinding
import garverix.setupToolbar as setUpWithDefaults

/**
 * Shows the details of a frequently asked question.
 */
class FrequentlyAskedQuestionDetailFragment :
    BaseSceneFragment<FrequentlyAskedQuestionDetailViewModel>(R.layout.fragment_frequently_asked_question_detail) {

    /** [FragmentFrequentlyAskedQuestionDetailBinding] instance. */
    val binding by viewBinding(FragmentFrequentlyAskedQuestionDetailBinding::bind)

    /** [FrequentlyAskedQuestionDetailViewModel] instance. */
    val viewModel by viewModel<FrequentlyAskedQuestionDetailViewModel>()

    /**
     * Hands the base class the same view model instance that the layout binds.
     */
    override fun createPresenter() = viewModel

    /** Navigation args. */
    private val args by navArgs<FrequentlyAskedQuestionDetailArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding.
        binding.setViewModel(viewModel)
        // The question comes only from navigation arguments, so the screen shows whatever item the
        // caller passed.
        binding.setItem(args.item)

        // Toolbar.
        setHasOptionsMenu(true)
        // The options menu is switched on first, so the toolbar can show menu items.
        binding.toolbar.setUpWithDefaults()

        // Messages sender.
        viewLifecycleOwner.lifecycleScope.subscribePresenter(viewModel.sender, this, viewLifecycleOwner)

        // This runs once for each view creation, not on each start.
        viewModel.display(ToolbarAction.SetToolbarAction())
    }
}
