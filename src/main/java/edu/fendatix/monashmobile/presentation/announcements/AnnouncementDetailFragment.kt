package edu.fendatix.monashmobile.presentation.announcements

import presentation.base.viewBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.m_2
import androidx.navigation.fragment.navArgs
import announcementdetail.AnnouncementDetailArgs
import announcements.AnnouncementDetailViewModel
import databinding.FragmentAnnouncementDetailBinding
import edu.fendatix.monashmobile.R
import app.display.EmptyErrorDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.internal.Result
import presentation.base.BaseSceneFragment
import app.notice.SmartNotice
import ui.setUpToolbar
import util.toUri

class AnnouncementDetailFragment : BaseSceneFragment<AnnouncementDetailViewModel>(R.layout.fragment_announcement_detail) {
    private val viewModelLazy: Lazy<AnnouncementDetailViewModel> = viewModel()
    val binding by viewBinding(FragmentAnnouncementDetailBinding::bind)
    private val argsLazy = navArgs<AnnouncementDetailArgs>()

    override fun createPresenter(): AnnouncementDetailViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        il.a_2.a.a("onViewCreated...id: ${argsLazy.value.id}")

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(createPresenter())
        // Dark mode when the current ui mode has the night flag set
        binding.setIsDarkMode(
            view.context.resources?.configuration
                ?.let { (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES } == true
        )

        // Set initial state...
        createPresenter().result.update(
            Result.ProgressState()
        )

        binding.topProgressToolbar.toolbar.apply {
            setUpToolbar()
        }

        val errorDisplay = EmptyErrorDisplay(
            imageUri = R.drawable.cactus.toUri(requireContext().packageName),
            title = getString(R.string.announcements_detail_error_title),
            message = getString(R.string.announcements_detail_error_message),
            retryAction = {
                createPresenter().studentRepository
                    .getAnnouncement(argsLazy.value.id)
            }
        )
        // Error stub.
        val errorOtherState = Result.ErrorState<ArrayList<SmartNotice>>(
            error = Exception("A generic error, for now."),
            customErrorDisplaySpec = errorDisplay
        )
        m_2.k(this).f {
            val announcementId = requireArguments()
                .getString("id")
                .orEmpty()

            val flow = createPresenter().studentRepository
                .getAnnouncement(announcementId)

            flow
                .collect {
                    il.a_2.a.a("...collected emission from announcements, payload is null?: ${it.data == null}")
                    val resource =
                        if (announcementId.isEmpty()) {
                            createPresenter().result.isLoading
                                .k(false)
                            Result.ErrorState<SmartNotice>(
                                IllegalStateException("AnnouncementId argument is empty!"),
                                errorDisplay
                            )
                        } else if (it.data != null) {
                            binding.setAnnouncement(it.data)
                            Result.ItemSuccess(it.data)
                        } else if (it.isFetching) {
                            Result.ProgressState<SmartNotice>()
                        } else if (!it.isSynced) {
                            createPresenter().result.isLoading
                                .k(false)
                            Result.ErrorState<SmartNotice>(
                                IllegalStateException("Payload is not up-to-date!"),
                                errorDisplay
                            )
                        } else {
                            createPresenter().result.isLoading
                                .k(false)
                            errorOtherState
                        }

                    @Suppress("UNCHECKED_CAST")
                    createPresenter().result.update(resource as Result<SmartNotice>)

                    binding.setResultShim(createPresenter().result)
                    binding.f()
                    binding.p()
                }
        }
    }
}
