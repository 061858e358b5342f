/*
 * Shows the avatars as a three-column grid and saves the chosen one from the toolbar's save item.
 * The Koin view model is both the base class's presenter and the adapter's source. Its avatar list
 * and current avatar LiveData refresh the grid while the view lives.
 */
package avatarpicker

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AbstractAvatarListBinding
import edu.fendatix.monashmobile.R
import garverix.setupToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneDialogFragment
import presentation.base.viewBinding

/**
 * Lets the user pick a toy avatar (or their profile photo) for their profile (hub photo -> action_to_select_avatar).
 */
class SelectAvatarFragment : BaseSceneDialogFragment<SelectAvatarViewModel>(R.layout.fragment_select_avatar) {
    private val viewModel: SelectAvatarViewModel by viewModel()
    /**
     * The !! turns a null from DataBindingUtil.bind into an exception the first time binding is
     * read.
     */
    val binding by viewBinding { DataBindingUtil.bind<AbstractAvatarListBinding>(it)!! }

    /**
     * Hands the base class the same Koin-provided instance the fragment uses, so both share one
     * view model.
     */
    override fun createPresenter(): SelectAvatarViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setAvatars(viewModel.resultShimViewModel)

        val adapter = AvatarAdapter(viewModel)
        binding.avatarList.layoutManager = GridLayoutManager(view.context, AVATAR_COLUMNS)
        binding.avatarList.adapter = adapter
        // Each new list replaces the adapter's avatars and redraws every row.
        viewModel.avatarsLiveData.observe(viewLifecycleOwner) {
            adapter.avatars = it
            adapter.notifyDataSetChanged()
        }
        viewModel.currentAvatarLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        binding.toolbar.toolbar.apply {
            setupToolbar()
            setTitle(R.string.select_avatar_toolbar_title)
            inflateMenu(R.menu.menu_save)
            // Clicks on the toolbar's own menu are routed to this fragment's
            // onOptionsItemSelected.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_save -> {
            viewModel.saveAvatar()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private companion object {
        const val AVATAR_COLUMNS = 3
    }
}
