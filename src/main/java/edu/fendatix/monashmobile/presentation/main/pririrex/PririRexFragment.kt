/*
 * Shows a list of academic results and turns each emission of the presenter's resultsState into
 * list, empty or error states on the layout. onViewCreated binds the layout to
 * presenter.listState, starts a first fetch, attaches the adapter and then collects resultsState
 * while the view is at least started. Each emission builds the possible empty and error displays,
 * updates listState and the adapter, and rebinds the entries. onResume calls fetchResultsIfStale
 * again with false, so this runs after every return to the screen as well as after the first
 * creation.
 */
package edu.fendatix.monashmobile.presentation.main.pririrex

import pririrex.PririRexFragmentArgs
import pririrex.PririRexViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.navArgs
import app.pririrex.adapter.PririRexAdapter
import app.pririrex.adapter.PririRexAdapterItem
import app.binding.ResultsListBinding
import app.display.EmptyErrorDisplay
import app.display.EmptyErrorDisplayWithCta
import app.results.AppException
import app.ui.widget.DividerDecoration
import com.google.android.material.appbar.MaterialToolbar
import analytics.internal.DisplayFormatHelper
import app.dataset.CloudDataset
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.subscribePresenter
import presentation.base.viewBinding
import result.Resource
import garverix.setupToolbar
import util.resourceUri

/**
 * Fragment displaying the list of results.
 */
class PririRexFragment : BaseSceneFragment<PririRexViewModel>(R.layout.fragment_academic_results) {

    /**
     * Koin supplies this ViewModel lazily, and createPresenter hands the same instance to the base
     * fragment.
     */
    val presenter: PririRexViewModel by viewModel()

    override fun createPresenter() = presenter

    val binding by viewBinding(
        this,
        ResultsListBinding::bind
    )

    /**
     * The navigation args are read only in onViewCreated, where forceFetchArg chooses whether the
     * first fetch is forced.
     */
    private val argsLazy = navArgs<PririRexFragmentArgs>()

    override fun onResume() {
        super.onResume()
        // Called with false, so a resume never forces a fetch itself. On first display it runs
        // after the call in onViewCreated.
        presenter.fetchResultsIfStale(false)
        presenter.display(ToolbarAction.SetToolbarAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties binding observation to the view's lifecycle rather than the fragment's, so nothing
        // updates a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEntries(presenter.listState)

        presenter.fetchResultsIfStale(argsLazy.value.forceFetchArg)
        // The report-bug ViewModel is subscribed in the view's lifecycle scope, so the
        // subscription ends with the view.
        viewLifecycleOwner.lifecycleScope.subscribePresenter(presenter.reportBugViewModel, this, viewLifecycleOwner)
        val adapter = PririRexAdapter(presenter)
        binding.recyclerView.also {
            it.setAdapter(adapter)
            it.addItemDecoration(DividerDecoration(view.context, R.dimen.space_xl, R.dimen.space_m))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends the block while the view lifecycle is below STARTED, so
            // emissions are handled only while the screen is started.
            viewLifecycleOwner.lifecycle.whenStarted {
                presenter.resultsState.collect { result ->
                    val defaultErrorDisplay = EmptyErrorDisplay(
                        null,
                        this@PririRexFragment.getString(R.string.no_results_title),
                        this@PririRexFragment.getString(R.string.no_results_body),
                        {},
                    )

                    // The call-to-action handlers are bound as presenter method references. Every
                    // display is rebuilt on each emission from the current string resources.
                    val emptyResultsDisplay = EmptyErrorDisplayWithCta(
                        defaultErrorDisplay,
                        presenter::onNoUnitsLinkClicked,
                        getString(R.string.no_results_button_title),
                        true
                    )

                    val embargoDisplay = EmptyErrorDisplayWithCta(
                        EmptyErrorDisplay(
                            resourceUri(R.drawable.ic_cogs, requireActivity().packageName),
                            getString(R.string.embargo_title),
                            getString(R.string.embargo_body),
                            {},
                        ),
                        presenter::onEmbargoLinkClicked,
                        getString(R.string.embargo_button_title),
                        true
                    )

                    val encumberedResultsDisplay = EmptyErrorDisplayWithCta(
                        EmptyErrorDisplay(
                            resourceUri(R.drawable.ic_gate, requireActivity().packageName),
                            getString(R.string.academic_results_encumbrance_title),
                            getString(R.string.academic_results_encumbrance_body),
                            {},
                        ),
                        presenter::onEncumbranceLinkClicked,
                        getString(R.string.academic_results_encumbrance_cta),
                        true
                    )

                    val errorEmptyDisplay = EmptyErrorDisplayWithCta(
                        EmptyErrorDisplay(
                            resourceUri(R.drawable.ic_error_cloud, requireActivity().packageName),
                            getString(R.string.academic_results_error_message),
                            null,
                            {},
                        ),
                        presenter::reportIssue,
                        getString(R.string.academic_results_error_contact_us_button_label),
                        false
                    )
                    // This retry action passes true, so retrying from a generic failure forces a
                    // fetch, unlike onResume.
                    val defaultError = DisplayFormatHelper.loadingFailedDisplay(requireActivity()) { presenter.fetchResultsIfStale(true) }

                    when (result) {
                        is Resource.ItemSuccess<*> -> {

                            // Save to the adapter
                            val dataset = result.item as CloudDataset<*>
                            AppLogger.debug("Observed academic results dataset: $dataset, payload: ${dataset.data}")
                            @Suppress("UNCHECKED_CAST")
                            val results = dataset.data as List<PririRexAdapterItem>?
                            if (dataset.isFetching) {
                                presenter.listState.update(Resource.ProgressState())
                            } else if (results.isNullOrEmpty()) {
                                // An empty dataset that is not synced changes nothing, so
                                // listState keeps whatever state it held before this emission.
                                if (dataset.isSynced()) {
                                    presenter.listState.update(
                                        Resource.EmptyState(emptyResultsDisplay.emptyErrorDisplay)
                                    )
                                    binding.setEmptyErrorDisplay(emptyResultsDisplay)
                                }
                            } else {
                                // Comparing by equals skips the full adapter refresh when an
                                // identical list is emitted again.
                                if (results != adapter.items) {
                                    adapter.items = results
                                    adapter.notifyDataSetChanged()
                                }
                                // The cast requires the dataset's list to be an ArrayList at
                                // runtime.
                                presenter.listState.update(
                                    Resource.ItemSuccess(results as ArrayList<PririRexAdapterItem>)
                                )
                            }
                        }

                        is Resource.ErrorState<*> -> {

                            val error = result.exception
                            AppLogger.debug("Observed academic results error: $error")

                            // Each of the three named API errors turns retry off and pairs
                            // listState with its own display. ApiError6901 gets the encumbrance
                            // display, ApiError6902 the embargo display and ApiError6903 the
                            // report-issue display.
                            if (error is AppException.ApiError6901) {
                                presenter.listState.apply {
                                    canRetry.value = false
                                    update(Resource.ErrorState(error, encumberedResultsDisplay.emptyErrorDisplay))
                                }
                                binding.setEmptyErrorDisplay(encumberedResultsDisplay)
                            } else if (error is AppException.ApiError6902) {
                                presenter.listState.apply {
                                    canRetry.value = false
                                    update(Resource.ErrorState(error, embargoDisplay.emptyErrorDisplay))
                                }
                                binding.setEmptyErrorDisplay(embargoDisplay)
                            } else if (error is AppException.ApiError6903) {
                                presenter.listState.apply {
                                    canRetry.value = false
                                    update(Resource.ErrorState(error, errorEmptyDisplay.emptyErrorDisplay))
                                }
                                binding.setEmptyErrorDisplay(errorEmptyDisplay)
                            } else {
                                presenter.listState.apply {
                                    canRetry.value = true
                                    update(Resource.ErrorState(error, defaultError))
                                }
                                binding.setEmptyErrorDisplay(null)
                            }
                        }

                        else -> {
                            // Any other Resource kind, such as a progress state emitted directly,
                            // is only logged. listState is left as it was, but it is still rebound
                            // below.
                            AppLogger.error(IllegalStateException("Unexpected result: $result"))
                        }
                    }
                    // Rebinding after every emission pushes the updated listState to the layout,
                    // whichever branch ran.
                    binding.setEntries(presenter.listState)
                }
            }
        }
        // Bind the Toolbar
        (binding.includedBar.toolbar as MaterialToolbar).also {
            // The toolbar is configured after the collector is launched. That launch does not
            // block, so this still runs as onViewCreated finishes.
            setHasOptionsMenu(true)
            it.setupToolbar()
            it.title = view.context.getString(R.string.academic_results_toolbar_title)
        }
    }
}
