/*
 * Shows the channel list in the mode given by the navigation arguments. On view creation it sets
 * up the toolbar and a vertical list, feeds each list the view model publishes into the adapter,
 * and asks the view model to load channels for that mode. Each time the fragment starts, it titles
 * the toolbar for the mode.
 */
package melvarix

import analytics.internal.DisplayFormatHelper
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.EventObserver
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.databinding.FragmentChannelsBinding
import edu.fendatix.monashmobile.presentation.main.news.channels.ChannelsScreenMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneFragment
import presentation.base.ToolbarAction
import presentation.base.viewBinding

/** The user's channels, or the channels left to discover ([MelvaRixFragmentArgs.mode]). */
class MelvaRixFragment : BaseSceneFragment<MelvaRixViewModel>(R.layout.fragment_channels) {

    val viewModel: MelvaRixViewModel by viewModel()
    private val args: MelvaRixFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentChannelsBinding::bind)

    override fun createPresenter() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        // A tapped row goes back to the view model's onSelect, which chooses where to navigate.
        val adapter = MelvaRixAdapter(viewModel::onSelect)
        DisplayFormatHelper.setVerticalAdapter(binding.channelsList, adapter)
        // Observed with viewLifecycleOwner, so the observer ends with the view; each update
        // replaces the whole list and redraws it.
        viewModel.items.observe(viewLifecycleOwner, EventObserver { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        })
        // Passing the mode here also sets the view model's mode, which decides both the shape of
        // the list and the screen state it reports.
        viewModel.loadChannels(args.mode)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the title is set again whenever the screen becomes visible.
        viewModel.display(
            ToolbarAction.SetToolbarAction(
                getString(if (args.mode == ChannelsScreenMode.DISCOVER) R.string.discover_channels_title else R.string.my_channels_title)
            )
        )
    }
}
