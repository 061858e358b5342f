package edu.fendatix.monashmobile.presentation.main.feedback.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentFrequentlyAskedQuestionDetailBinding
import faq.FrequentlyAskedQuestionDetailArgs
import faq.FrequentlyAskedQuestionDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.observeEvents
import presentation.base.viewBinding
import ui.setUpWithDefaults

/**
 * Shows the details of a frequently asked question.
 */
class FrequentlyAskedQuestionDetailFragment :
    BaseSceneFragment<FrequentlyAskedQuestionDetailViewModel>(R.layout.fragment_frequently_asked_question_detail) {

    /** [FragmentFrequentlyAskedQuestionDetailBinding] instance. */
    val binding by viewBinding(FragmentFrequentlyAskedQuestionDetailBinding::bind)

    /** [FrequentlyAskedQuestionDetailViewModel] instance. */
    override val viewModel by viewModel<FrequentlyAskedQuestionDetailViewModel>()

    /** Navigation args. */
    private val args by navArgs<FrequentlyAskedQuestionDetailArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding.
        binding.viewModel = viewModel
        binding.item = args.item

        // Toolbar.
        setHasOptionsMenu(true)
        binding.toolbar.setUpWithDefaults()

        // Messages sender.
        observeEvents(viewLifecycleOwner.lifecycleScope, viewModel.sender, viewLifecycleOwner, this)

        viewModel.display(ToolbarAction.SetToolbarAction())
    }
}
