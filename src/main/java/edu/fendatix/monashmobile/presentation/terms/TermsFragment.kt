/*
 * Shows the terms screen: each start pushes toolbar data to the LinkNavigator presenter, and the
 * two buttons ask it to open the primary or secondary link using the tapped view's label.
 */
package edu.fendatix.monashmobile.presentation.terms

import android.os.Bundle
import android.view.View
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.viewBinding
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentTermsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.links.LinkNavigator
import app.toolbar.ToolbarData
import garverix.label

class TermsFragment : BaseSceneFragment<LinkNavigator>(R.layout.fragment_terms) {

    private val binding by viewBinding(FragmentTermsBinding::bind)
    private val viewModel: Lazy<LinkNavigator> = viewModel()

    override fun createPresenter(): LinkNavigator = viewModel.value

    /**
     * This calls createPresenter on each read, which returns the single lazily resolved instance.
     */
    val presenter get() = createPresenter()

    override fun onStart() {
        super.onStart()
        // ToolbarData receives the resource id of the slide animation duration, not the duration
        // value itself.
        createPresenter().display(ToolbarAction.SetToolbarAction(ToolbarData(R.integer.fragment_slide_animation_duration)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.terms.setOnClickListener { createPresenter().openPrimaryLink(it.label) }
        binding.privacy.setOnClickListener { createPresenter().openSecondaryLink(it.label) }

        binding.toolbar.let {
            // The toolbar is set up first, and its title is replaced afterwards.
            setupToolbar(it)
            it.title = getString(R.string.terms_and_conditions_title)
        }
    }
}
