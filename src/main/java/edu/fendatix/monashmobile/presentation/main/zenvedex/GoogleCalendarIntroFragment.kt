/*
 * Shows a paged introduction inside a dialog, with one ViewPager2 page for each entry in the view
 * model's pages list. The view model's currentPage is shared in both directions. Swiping writes it
 * in onPageSelected, and the NextClickEvent display action moves the pager to whatever page it
 * holds. Back presses lower currentPage and reuse that same event, or display BackAction from the
 * first page.
 */
package edu.fendatix.monashmobile.presentation.main.zenvedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import presentation.base.BaseSceneDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import edu.fendatix.monashmobile.R
import app.binding.LoadingBinding as ItemGoogleCalendarIntroPageBinding
import app.binding.TabsBinding
import presentation.base.viewBinding
import app.navigation.DisplayAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import garverix.setupToolbar
import zenvedex.GoogleCalendarIntroViewModel

class GoogleCalendarIntroFragment : BaseSceneDialogFragment<GoogleCalendarIntroViewModel>(R.layout.fragment_google_calendar_intro) {

    val viewModel: GoogleCalendarIntroViewModel by viewModel()

    override fun createPresenter() = viewModel

    override fun display(action: DisplayAction) {
        when(action) {
            GoogleCalendarIntroViewModel.NextClickEvent -> {
                // Setting currentItem fires onPageSelected, which writes the same position back
                // into currentPage and refreshes the button text and visibility.
                binding.pager.currentItem = viewModel.currentPage
            }
            else -> super.display(action)
        }
    }

    val binding by viewBinding(TabsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@GoogleCalendarIntroFragment.viewModel)
        }

        binding.includedToolbar.toolbar.apply {
            setupToolbar()
            setTitle(getString(R.string.google_calendar_sync_intro_title))
        }

        binding.pager.apply {
            // The adapter gets the pages list once here, so later changes to viewModel.pages reach
            // the pager only through a new adapter.
            this.adapter = IntroPagerAdapter(viewModel.pages)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.apply {
                        currentPage = position
                        // With three pages, position 2 selects the finish label and positions 0
                        // and 1 select the next label.
                        nextButtonText.value =
                            if (position == viewModel.pages.size - 1) R.string.google_calendar_sync_finish
                            else R.string.google_calendar_sync_next
                    }
                    // Hidden on the first page only
                    binding.prevButton.visibility = if(position == 0) View.GONE else View.VISIBLE
                }
            })
        }

        // The empty lambda leaves each tab without text or icon, so the mediator only keeps the
        // selected tab in step with the pager.
        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()
    }

    /**
     * Always returns true. On page 0 it displays BackAction. Otherwise it steps back one page, so
     * from page 2 currentPage becomes 1 and the pager moves there.
     */
    override fun isBackPressEnabled(): Boolean {
        viewModel.apply {
            if(currentPage == 0) display(BackAction)
            else {
                currentPage -= 1
                display(GoogleCalendarIntroViewModel.NextClickEvent)
            }
        }
        return true
    }

    /**
     * Binds each page view to the intro item at the same index, through the binding's setState.
     */
    class IntroPagerAdapter(
        val items: List<GoogleCalendarIntroViewModel.GoogleCalendarIntroItem>
    ) : RecyclerView.Adapter<IntroPagerAdapter.IntroPageViewHolder>() {

        class IntroPageViewHolder(val binding: ItemGoogleCalendarIntroPageBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): IntroPageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGoogleCalendarIntroPageBinding.inflate(
                inflater, parent, false
            )
            return IntroPageViewHolder(binding)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(
            holder: IntroPageViewHolder,
            position: Int
        ) {
            // The position comes from the pager and stays below getItemCount, so the index is
            // within items.
            val item = items[position]
            holder.binding.apply {
                setState(item)
            }
        }
    }
}
