/*
 * Sets up the timetable screen. It connects the app bar to the view model's toolbar model, makes
 * that toolbar the activity's action bar without an up arrow, and passes app bar navigation events
 * to handleAction while the view is started. It then fills a non-swipeable pager whose tabs are
 * labelled from filterOptions.
 */
package edu.fendatix.monashmobile.presentation.timetable

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.material.tabs.TabLayoutMediator
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentTimetableBinding
import presentation.base.viewBinding
import presentation.base.BaseSceneFragment
import logging.AppLogger
import presentation.timetable.NavigationHostViewModel
import presentation.timetable.ScheduleSubTabPagerAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimetableFragment : BaseSceneFragment<NavigationHostViewModel>(R.layout.fragment_timetable) {
    private val viewModel: NavigationHostViewModel by viewModel()
    override fun createPresenter() = viewModel
    private val binding by viewBinding(FragmentTimetableBinding::bind)

    /**
     * Tabs read labels by pager position, so this order must match the adapter's page order, and
     * the adapter must not have more pages than this list.
     */
    private val filterOptions = listOf(
        R.string.timetable_filter_option_all,
        R.string.timetable_filter_option_assessments
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbar.setToolbarModel(viewModel.appBarViewModel)
        binding.vpContent.isUserInputEnabled = false

        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.appbar.toolbar)
            supportActionBar?.show()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        binding.appbar.backButton.let { btn ->
            TooltipCompat.setTooltipText(btn, btn.contentDescription)
        }

        // Forward app bar navigation events to the fragment while its view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the view is below STARTED and is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycle.whenStarted {
                viewModel.appBarViewModel.navigationEvents.collect { action ->
                    AppLogger.log("...conveying navigation event: action: $action")
                    handleAction(action)
                }
            }
        }

        configureSubTabs()
    }

    private fun configureSubTabs() {
        binding.vpContent.apply {
            adapter = ScheduleSubTabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }
        // This must run after the adapter is set, because the mediator builds one tab per adapter
        // page.
        TabLayoutMediator(binding.tlListVariant, binding.vpContent) { tab, position ->
            tab.setText(filterOptions[position])
        }.attach()
    }

}
