package edu.fendatix.monashmobile.presentation.login

import android.os.Bundle
import androidx.activity.m_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import presentation.base.BaseActivity
import presentation.base.Navigator
import base.observeMaintenance
import directions.MaintenanceDirection
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.databinding.ActivityLoginBinding
import edu.fendatix.monashmobile.domain.common.launchtarget.AdminFormsLinksTarget
import extensions.getViewModel
import extensions.navigateToDestination
import logging.AppLogger
import app.login.ForceUpgradePresenter
import maintenance.ShowMaintenance
import app.navigation.Route
import savedstate.StateRegistryOwner
import scene.Action
import scene.Scene
import time.Timestamp
import garverix.setLightStatusBars
import viewmodel.ViewModelOwner
import java.net.URI

class LoginHostActivity : BaseActivity<ForceUpgradePresenter>() {
	private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
		getViewModel(null, ForceUpgradePresenter::class, {
			val storeOwner = this as ViewModelStoreOwner
			ViewModelOwner(storeOwner.viewModelStore, this as? StateRegistryOwner)
		}, null)
	}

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
		navController = navHostFragment.navController

		m_2.k(this).apply {
			observeMaintenance(this, createPresenter().maintenanceViewModel, this@LoginHostActivity,
					this@LoginHostActivity)
		}

		val presenter = createPresenter()

		val intent = intent
		AppLogger.info("Handling deep link from other source with intent extras: ${intent.extras}...")
		val linkTarget = intent.data?.let {
			presenter.uriResolver.toLaunchTarget(URI(it.toString()), null)
		}
		if (linkTarget is AdminFormsLinksTarget) {
			presenter.navigateTo(Route.Screen.ExternalUrl(linkTarget.url))
		}

		if (intent.action == "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP") {
			presenter.trackAnalytics(Scene.ShowText(
					Scene.ScreenState.ZoomScreen, Action.ItemAction.WidgetOpen,
					StringOrResource.FACTORY.EMPTY
			))
		}
	}

	override fun handleEvent(event: Route) {
		when (event) {
			is ShowMaintenance -> navController.navigateToDestination(MaintenanceDirection(event.config))
			else -> Navigator.navigate(this, event)
		}
	}

	override fun onStart() {
		super.onStart()
		createPresenter().maintenanceViewModel.showSnackbar(
				Timestamp.now(),
				getString(R.string.maintenance_snackbar_button_title))
	}
}
