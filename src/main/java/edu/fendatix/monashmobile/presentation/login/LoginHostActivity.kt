/*
 * Hosts the login navigation graph and routes presenter events. On creation it takes the
 * NavController from the main_content host, subscribes to the presenter's maintenance view model,
 * and inspects the launching intent. A data URI that resolves to an admin-forms target becomes an
 * external-URL route, and the widget open action is tracked for analytics. Maintenance routes go
 * through the local NavController, and every other route goes to Navigator.
 */
package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import presentation.base.BaseActivity
import presentation.base.Navigator
import presentation.base.subscribePresenter
import directions.MaintenanceDirection
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.databinding.ActivityLoginBinding
import edu.fendatix.monashmobile.domain.common.launchtarget.AdminFormsLinksTarget
import edu.fendatix.monashmobile.domain.common.model.Link
import logging.AppLogger
import app.login.ForceUpgradePresenter
import app.maintenance.ShowMaintenance
import app.navigation.Route
import scene.Action
import scene.Scene
import com.google.firebase.Timestamp
import garverix.setLightStatusBars
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URI
import java.net.URISyntaxException

class LoginHostActivity : BaseActivity<ForceUpgradePresenter>() {
	/**
	 * The Lazy caches its value, so each createPresenter call returns the same presenter.
	 */
	private val viewModelLazy = viewModel<ForceUpgradePresenter>()

	override fun createPresenter(): ForceUpgradePresenter {
		return viewModelLazy.value
	}

	private lateinit var navController: NavController

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Use light icons in the status bar for the login flow
		setTheme(R.style.Theme_MyMonash_LightSystemBarIcons)
		setLightStatusBars(true)
		AppLogger.info("onCreate..." + this)

		val binding = ActivityLoginBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment
		// handleEvent reads this for maintenance routes, so it is assigned before the presenter
		// subscription starts; reading the lateinit earlier would throw.
		navController = navHostFragment.navController

		lifecycleScope.subscribePresenter(createPresenter().flexibleMaintenanceViewModel, this, this)

		val presenter = createPresenter()

		val intent = intent
		AppLogger.info("Handling deep link from other source with intent extras: ${intent.extras}...")
		val linkTarget = intent.data?.let {
			// A malformed URI becomes null, so no launch target is resolved and nothing navigates.
			try { URI(it.toString()) } catch (e: URISyntaxException) { null }
		}?.let {
			presenter.uriResolver.toLaunchTarget(it, Link.LinkType.EXTERNAL)
		}
		// Only admin-forms targets are acted on; other resolved targets are ignored.
		if (linkTarget is AdminFormsLinksTarget) {
			presenter.navigateTo(Route.Screen.ExternalUrl(linkTarget.url))
		}

		if (intent.action == "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP") {
			presenter.trackAnalytics(Scene.ShowText(
					Scene.ScreenState.ZoomScreen, Action.ItemAction.WidgetOpen,
					StringOrResource.EMPTY
			))
		}
	}

	override fun handleEvent(event: Route) {
		when (event) {
			is ShowMaintenance -> navController.navigate(MaintenanceDirection(event.config))
			else -> Navigator.navigate(this, event)
		}
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, passing the current time and the localized button label.
		createPresenter().flexibleMaintenanceViewModel.showSnackbar(
				Timestamp.now(),
				getString(R.string.maintenance_snackbar_button_title))
	}
}
