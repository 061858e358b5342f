/*
 * Onboarding screen about the navigation permission. Its "next" button navigates back to
 * onboarding through generated directions, and its grant button gets a ClickListener. On view
 * creation, the tags list is also moved to its end transition state.
 */
package edu.fendatix.monashmobile.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import presentation.base.BaseViewModel
import databinding.FragmentNavigationPermissionBinding
import edu.fendatix.monashmobile.R
import app.ui.listeners.ClickListener
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NavigationPermissionFragment : BaseFragment<BaseViewModel>(R.layout.fragment_navigation_permission) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * This is a lazy delegate scoped to the host activity. createPresenter resolves it through
   * value.
   */
  val viewModel: Lazy<OnboardingViewModel> = sharedViewModel()

  override fun createPresenter(): BaseViewModel = viewModel.value
  private lateinit var binding: FragmentNavigationPermissionBinding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The binding is lateinit, so any access to it before onViewCreated throws.
    binding = FragmentNavigationPermissionBinding.bind(view)
    binding.nextScreenFromNav.setOnClickListener {
      findNavController().navigate(
        NavigationPermissionFragmentDirections.backToOnboarding()
      )
    }

    binding.grantPermissionButton.setOnClickListener(ClickListener(this, 9))

    // The list transitions to its end state each time the view is created.
    binding.tagsList.transitionToEnd()
  }
}
