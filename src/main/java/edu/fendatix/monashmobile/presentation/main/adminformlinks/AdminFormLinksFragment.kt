/*
 * Shows a list of form links from the view model in a recycler view, and covers the screen with a
 * blocking loading overlay while combinedState is false. The first time combinedState becomes
 * true, it opens the form route from the navigation arguments as a web URL, if there is one. The
 * view model is told about start and stop with the current context.
 */
package edu.fendatix.monashmobile.presentation.main.adminformlinks

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.binding.FragmentAdminFormsBinding
import presentation.base.viewBinding
import app.presentation.adminformlinks.AdminFormLinksFragmentArgs as AdminFormLinksArgs
import androidx.appcompat.widget.Toolbar
import app.presentation.adminformlinks.AdminFormLinksViewModel
import garverix.ToolbarHelper
import app.ui.widget.DividerDecoration
import edu.fendatix.monashmobile.R
import forms.list.FormListAdapter
import java.net.URL
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment

class AdminFormLinksFragment :
    BaseSceneFragment<AdminFormLinksViewModel>(R.layout.fragment_admin_forms) {

    /**
     * Koin creates this lazily, and the same instance is returned as the presenter.
     */
    val viewModel by viewModel<AdminFormLinksViewModel>()

    override fun createPresenter() = viewModel

    private val binding by viewBinding(FragmentAdminFormsBinding::bind)
    private val navArgs by navArgs<AdminFormLinksArgs>()

    override fun onStart() {
        super.onStart()
        viewModel.onActivityStart(requireContext())
    }

    override fun onStop() {
        super.onStop()
        viewModel.onActivityStop(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model also backs each list item through the adapter.
        val viewModel = viewModel
        val adapter = FormListAdapter(viewModel)
        binding.adminFormsRecycler.adapter = adapter

        binding.adminFormsRecycler.addItemDecoration(
            DividerDecoration(
                view.context,
                R.dimen.space_m
            )
        )

        viewModel.formLinksLiveData.observe(viewLifecycleOwner) {
            // The lists are compared with equals, so an emission with equal contents does not
            // redraw the whole list.
            if (it != adapter.items) {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.combinedState.observe(viewLifecycleOwner) {
            // The overlay shows only while the state is false, so false gives a visible, blocking
            // overlay.
            binding.loadingIndicator.loadingIndicatorWithBlockingOverlay.isVisible = !it
        }

        val toolbar = binding.appbar.toolbar
        setHasOptionsMenu(true)
        ToolbarHelper.run {
            applyDefaults(toolbar)
            toolbar.title = view.context.getString(R.string.forms_toolbar_title)
        }
        // An anonymous object is used instead of a lambda so that this refers to the observer
        // itself and it can remove itself below.
        viewModel.combinedState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    // If formRoute is null, no URL opens, but the observer is still removed. A
                    // route of abc opens the base address followed by /abc.
                    navArgs.formRoute?.run {
                        viewModel.openUrl(
                            view.context,
                            url = URL("https://forms.university.example/$this")
                        )
                    }
                    // This happens only after the first true value, so the link opens at most once
                    // for each created view.
                    viewModel.combinedState.removeObserver(this)
                }
            }
        })
    }
}
