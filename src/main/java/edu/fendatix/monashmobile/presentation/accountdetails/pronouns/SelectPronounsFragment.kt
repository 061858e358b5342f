/*
 * Shows a dialog that lists pronoun options from SelectPronounsViewModel in a recycler, with a
 * save action in the dialog's own toolbar. The view model feeds the screen through pronounsItems,
 * which refills the adapter and enables save, and through isSavable, which rebuilds the options
 * menu and is handed to the loading overlay. Tapping save either asks the view model to persist a
 * change or dismisses the dialog. A ScreenKey action from the view model becomes a snackbar with
 * the save error text.
 */
package edu.fendatix.monashmobile.presentation.accountdetails.pronouns

import presentation.base.viewBinding
import app.navigation.DisplayAction as UiAction
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import app.binding.ItemListBinding
import edu.fendatix.monashmobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pronouns2.PronounsAdapter
import app.pronouns2.SelectPronounsViewModel
import presentation.base.BaseSceneDialogFragment
import presentation.base.DisplayAction
import analytics.internal.DisplayFormatHelper
import app.ui.widget.CustomSnackbar
import garverix.setupToolbar as setUpDialogToolbar
import loading.setLoading
import logging.AppLogger
import app.ui.widget.DividerDecoration

class SelectPronounsFragment : BaseSceneDialogFragment<SelectPronounsViewModel>(R.layout.fragment_select_pronoun) {
    /**
     * Resolved from Koin on first access, and the Lazy caches it, so every createPresenter call
     * returns this one instance.
     */
    private val viewModelLazy: Lazy<SelectPronounsViewModel> = viewModel()
    val binding by viewBinding(ItemListBinding::bind)

    override fun createPresenter(): SelectPronounsViewModel = viewModelLazy.value

    override fun handleAction(action: UiAction) {
        when (action) {
            is SelectPronounsViewModel.ScreenKey -> {
                createPresenter().display(
                    DisplayAction.ShowMessageAction(
                        getString(R.string.select_pronouns_save_error_message)
                    )
                )
            }
            is DisplayAction.ShowMessageAction -> {
                CustomSnackbar.make(
                    binding.coordinator,
                    action.messageDetails
                ).show()
            }
            else -> super.handleAction(action)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItems(
            createPresenter().resultShimViewModel.also {
                // Retry in the empty or error state calls fetchPronouns again on the same view
                // model.
                it.emptyErrorDisplay = DisplayFormatHelper.loadingFailedDisplay(requireContext(), createPresenter()::fetchPronouns)
            }
        )

        val adapter = PronounsAdapter(createPresenter())
        binding.recycler.adapter = adapter

        binding.recycler.addItemDecoration(
            DividerDecoration(
                binding.root.context,
                R.dimen.space_xl,
                R.dimen.space_m
            )
        )

        createPresenter().pronounsItems.observe(viewLifecycleOwner) {
            AppLogger.debug("Observed change in pronouns list $it")
            adapter.items = it
            // The whole list is replaced, so every row is rebound. Save on the toolbar's own menu
            // is enabled as soon as any list arrives, even an empty one.
            adapter.notifyDataSetChanged()
            (binding.toolbar.toolbar as MaterialToolbar)
                .menu
                .findItem(R.id.action_save)
                ?.isEnabled = true
        }

        createPresenter().isSavable.observe(viewLifecycleOwner) {
            // Rebuilding the activity menu makes onPrepareOptionsMenu check the save item again.
            // The observed value is passed to setLoading unchanged.
            activity?.invalidateOptionsMenu()
            childFragmentManager.setLoading(it)
        }

        (binding.toolbar.toolbar as MaterialToolbar).apply {
            setUpDialogToolbar()
            setTitle(getString(R.string.select_pronouns_toolbar_title))
            inflateMenu(R.menu.menu_save)
            // Toolbar taps go through onOptionsItemSelected, so the toolbar and the options menu
            // share one save path.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Save stays disabled until pronounsItems holds a value, and an empty list counts as a
        // value.
        menu.findItem(R.id.action_save).isEnabled = createPresenter().pronounsItems.value != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // With no unsaved changes, save only closes the dialog. Otherwise the dialog stays
                // open while the view model saves, and the item is reported as handled either way.
                createPresenter().let { presenter ->
                    if (presenter.hasUnsavedChanges()) presenter.saveSelectedPronounLiveData()
                    else dismiss()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
