/*
 * Shows one announcement loaded by id from the view model's studentRepository, turning each
 * repository emission into a Resource state that the data binding renders. The view model's result
 * starts in a progress state. While the view is at least STARTED, a view-lifecycle coroutine
 * collects observeById and maps each emission to success, progress or an error that carries the
 * cactus EmptyErrorDisplay. It stores that state in result and pushes it into the binding. The
 * toolbar is set up once, and the binding also gets a flag from the current night mode.
 */
package edu.fendatix.monashmobile.presentation.announcements

import presentation.base.viewBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.navigation.fragment.navArgs
import announcementdetail.AnnouncementDetailArgs
import announcements.AnnouncementDetailViewModel
import app.binding.AbstractSignInBinding as FragmentAnnouncementDetailBinding
import edu.fendatix.monashmobile.R
import app.display.EmptyErrorDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.Resource as Result
import util.toUri
import garverix.setupToolbar as setUpToolbar
import presentation.base.BaseSceneFragment
import app.notice.SmartNotice

class AnnouncementDetailFragment : BaseSceneFragment<AnnouncementDetailViewModel>(R.layout.fragment_announcement_detail) {
    private val viewModelLazy: Lazy<AnnouncementDetailViewModel> = viewModel()
    val binding by viewBinding(FragmentAnnouncementDetailBinding::bind)
    /**
     * These navigation arguments are read here only for logging and for retry. The collector reads
     * the id from the raw arguments bundle under the key "id".
     */
    private val argsLazy = navArgs<AnnouncementDetailArgs>()

    override fun createPresenter(): AnnouncementDetailViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        Timber.d("onViewCreated...id: ${argsLazy.value.id}")

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSession(createPresenter())
        // Dark mode when the current ui mode has the night flag set
        binding.setShowProgress(
            view.context.resources?.configuration
                ?.let { (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES } == true
        )

        // Set initial state...
        createPresenter().result.update(
            Result.ProgressState()
        )

        binding.toolbar.toolbar.apply {
            setUpToolbar()
        }

        // Every error state below shares this display, and its retry calls observeById again with
        // the navigation id.
        val errorDisplay = EmptyErrorDisplay(
            imageUri = R.drawable.cactus.toUri(requireContext().packageName),
            title = getString(R.string.announcements_detail_error_title),
            message = getString(R.string.announcements_detail_error_message),
            retryFunction = {
                createPresenter().studentRepository
                    .observeById(argsLazy.value.id)
            }
        )
        // Error stub.
        val errorOtherState = Result.ErrorState<ArrayList<SmartNotice>>(
            exception = Exception("A generic error, for now."),
            emptyErrorDisplay = errorDisplay
        )
        // repeatOnLifecycle starts a fresh collection each time the view reaches STARTED and
        // cancels it when the view drops below that state. As a result, the repository is
        // subscribed again after every stop and start.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A missing id becomes an empty string. It is still observed, but every emission then
            // maps to the empty-argument error.
            val announcementId = requireArguments()
                .getString("id")
                .orEmpty()

            val flow = createPresenter().studentRepository
                .observeById(announcementId)

            flow
                .collect {
                    Timber.d("...collected emission from announcements, payload is null?: ${it.data == null}")
                    // The checks run in order, so an empty id beats data, and data beats the
                    // fetching and sync flags. For example, data null with isFetching true shows
                    // progress. Data null with isFetching false and isSynced true falls through to
                    // the generic errorOtherState.
                    val resource =
                        if (announcementId.isEmpty()) {
                            Result.ErrorState<SmartNotice>(
                                IllegalStateException("AnnouncementId argument is empty!"),
                                errorDisplay
                            )
                        } else if (it.data != null) {
                            // The announcement is also bound directly, separately from the result
                            // state.
                            binding.setAccount(it.data)
                            Result.ItemSuccess(it.data)
                        } else if (it.isFetching) {
                            Result.ProgressState<SmartNotice>()
                        } else if (!it.isSynced) {
                            Result.ErrorState<SmartNotice>(
                                IllegalStateException("Payload is not up-to-date!"),
                                errorDisplay
                            )
                        } else {
                            errorOtherState
                        }

                    // The cast is needed because errorOtherState is typed with
                    // ArrayList<SmartNotice>, while the other branches use SmartNotice.
                    @Suppress("UNCHECKED_CAST")
                    createPresenter().result.update(resource as Result<SmartNotice>)

                    // executePendingBindings applies the new state within this emission, and
                    // invalidateAll then marks every binding expression to be evaluated again.
                    binding.setAccountState(createPresenter().result)
                    binding.executePendingBindings()
                    binding.invalidateAll()
                }
        } }
    }
}
