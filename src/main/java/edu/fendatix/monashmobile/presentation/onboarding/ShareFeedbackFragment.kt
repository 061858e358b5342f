/*
 * Runs the last onboarding screen, which shares the view model with its activity. Once the view
 * exists, the suggestion text, envelope and heading are hidden and the heading is pushed down by
 * 3% of screen height. The suggestion and envelope then fade in over one second. The envelope's
 * end action receives the binding and the same offset. Tapping Get Started is passed to the view
 * model. A later initial-load or main route opens that screen and finishes the onboarding
 * activity, so it is not left behind.
 */
package edu.fendatix.monashmobile.presentation.onboarding

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import databinding.FragmentShareFeedbackBinding
import edu.fendatix.monashmobile.R
import onboarding.FadeEndAction
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.navigation.Route
import app.navigation.Route.Screen

class ShareFeedbackFragment : BaseFragment<OnboardingViewModel>(R.layout.fragment_share_feedback) {
    private val viewModel by sharedViewModel<OnboardingViewModel>()
    /**
     * Assigned in onViewCreated; onStop reads it afterwards.
     */
    private lateinit var binding: FragmentShareFeedbackBinding

    override fun createPresenter() = viewModel

    override fun handleEvent(action: Route) {
        if (action is Screen.InitialLoadScreen) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_initial_load))
            // Finishing the host activity removes onboarding from the back stack after leaving.
            requireActivity().finish()
        } else if (action is Screen.MainScreen) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_main))
            requireActivity().finish()
        } else super.handleEvent(action)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops the fade, so its end action does not run for an animation cut short
        // when the fragment stops.
        binding.envelope.animate().cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShareFeedbackBinding.bind(view)

        // Uses the whole display height, not the window; e.g. 2400 px gives a 72 px offset.
        val offset = Resources.getSystem().displayMetrics.heightPixels * 0.03f

        with(binding) {
            txtSuggestion.alpha = 0f
            envelope.alpha = 0f
            txtWelcomeHeading.y = offset + txtWelcomeHeading.y
            txtWelcomeHeading.alpha = 0f

            txtSuggestion.animate().alpha(1f).apply {
                duration = 1000
            }.start()
            envelope.animate().alpha(1f).apply {
                duration = 1000
                // The end action gets the same offset that was added to the heading's y.
                withEndAction(FadeEndAction(binding, offset))
            }.start()


            getStartedButton.setOnClickListener {
                viewModel.onGetStartedTapped()
            }
        }
    }

    internal companion object {
        const val DEFAULT_VALUE = 0
    }
}
