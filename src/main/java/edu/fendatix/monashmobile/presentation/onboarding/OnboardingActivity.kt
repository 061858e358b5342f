/*
 * Hosts the onboarding navigation graph and turns the shared view model's route events into moves
 * between its screens. onCreate must run first: it binds the layout, takes the NavController from
 * the host fragment and copies the optional name argument into the view model. It then collects
 * the view model's events while the activity is at least STARTED. Each event goes to handleEvent,
 * which maps the two onboarding routes to graph actions. Any other route goes to the base class.
 */
package edu.fendatix.monashmobile.presentation.onboarding

import android.os.Bundle
import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import presentation.base.BaseSceneActivity
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.launch
import onboarding.OnboardingActivityArgs
import onboarding.OnboardingViewModel
import onboarding.OnboardingViewModel.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.Route

class OnboardingActivity : BaseSceneActivity<OnboardingViewModel>() {
    private val layoutId = R.layout.activity_onboarding
    /**
     * Set in onCreate before event collection starts, so handleEvent must not run earlier.
     */
    private lateinit var navController: NavController
    private val viewModel by viewModel<OnboardingViewModel>()
    private val navArgs by navArgs<OnboardingActivityArgs>()

    override fun createPresenter(): OnboardingViewModel = viewModel
    override fun handleEvent(action: Route) {
        if (action is Navigation.ToPermissions) {
            // navigate only resolves this action if the current destination defines it, so the
            // event has to arrive while the welcome screen is showing.
            navController.navigate(ActionOnlyNavDirections(R.id.action_nameWelcomeFragment_to_navigationPermissionFragment))
        } else if (action is Navigation.ToShareFeedback) {
            // The permission dialog is only requested here with request code 0; the navigation
            // below runs at once and does not wait for the user's answer.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 0)
            navController.navigate(ActionOnlyNavDirections(R.id.action_navigationPermissionFragment_to_shareFeedbackFragment))
        } else super.handleEvent(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_onboarding) as NavHostFragment
        navController = navHostFragment.findNavController()

        // A missing name argument becomes "", so the view model never holds null.
        navArgs.name.run {
            viewModel.name.value = this.orEmpty()
        }

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on the next start, so no
            // routes are handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventController.collect {
                    handleEvent(it)
                }
            }
        }
    }
}
