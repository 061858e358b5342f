/*
 * Base fragment that turns Route actions into navigation and keeps analytics and connectivity
 * hooks alive only while the screen is resumed. handleAction sends local back actions to the
 * activity, destination and deep-link routes to the NavController, and anything else to Navigator.
 * onResume creates a destination-change listener and a coroutine job collecting connectivity
 * state, and onPause tears both down. Both fields are lateinit, so onPause relies on onResume
 * having already run.
 */
package presentation.base

import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.callback.Callback
import app.navigation.Route
import app.navigation.ScreenNavOptions
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityMonitor
import edu.fendatix.monashmobile.presentation.common.CommonLocalNavigationAction
import app.util.navigateToUri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import scene.Scene as AnalyticsEvent
import scene.EventTracker
import garverix.ToolbarHelper

/**
 * Generic over ScreenViewModel so that every subclass can expose a screen state for analytics
 * through getScreenState.
 */
@Suppress("PropertyName")
abstract class BaseSceneFragment<T : ScreenViewModel> constructor(
    @LayoutRes layoutId: Int
) : BaseFragment<T>(layoutId) {

    /**
     * Injected lazily by Koin; the deep-link branch reads its calendar sync toggle.
     */
    protected val settings: Callback by inject()
    private val analytics: EventTracker by inject()
    private val navigationState: ConnectivityHolder by inject()
    private val screenState: ConnectivityMonitor by inject()
    /**
     * A new listener is built on every resume, and the same instance must be removed on pause.
     */
    private lateinit var navigationAnalyticsListener: NavigationAnalyticsListener
    private lateinit var job: Job

    override fun handleAction(action: Route): Unit = when (action) {
        is CommonLocalNavigationAction -> when (action) {
            is CommonLocalNavigationAction.Back -> {
                (activity as? BaseActivity<*>)?.onBackPressed()
                // The safe call yields Unit?, so an explicit Unit keeps this branch typed as Unit
                // for the when expression.
                Unit
            }
        }
        is Route.DestinationProvider -> findNavController().navigate(action.navigator)
        is Route.DeepLink -> {
            // Calendar sync links are only followed when the settings allow handling them.
            if (settings.isCalendarSyncFeatureToggle || action.uri.host != "zenvedex") {
                findNavController().navigateToUri(
                    action.uri,
                    navOptions(ScreenNavOptions)
                )
            }
            // An if without else cannot be the value of a block, so Unit is returned whether or
            // not navigation happened.
            Unit
        }
        else -> Navigator.navigate(this, action)
    }

    /**
     * Subclasses that override this must call super, or the toolbar Up button stops navigating
     * back.
     */
    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the Up button id, which is delivered only after setupToolbar has enabled the
            // options menu; returning true consumes the click.
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Stops connectivity collection while paused, so a state change is never handled for a
        // screen that is not visible.
        job.cancel()
        // Without this removal, each resume would stack another listener on the same controller.
        findNavController().removeOnDestinationChangedListener(navigationAnalyticsListener)
    }

    override fun onResume() {
        super.onResume()

        val navController = findNavController()
        navigationAnalyticsListener =
            NavigationAnalyticsListener(navController.graph, this)
        navController.addOnDestinationChangedListener(navigationAnalyticsListener)

        // collectLatest cancels handling of the previous state when a newer one arrives, so only
        // the latest connectivity state is acted on.
        job = lifecycleScope.launch {
            navigationState.stateFlow.collectLatest { state ->
                handleConnectivityState(state, screenState, this@BaseSceneFragment)
            }
        }
    }

    fun setupToolbar(toolbar: Toolbar) {
        // Without this the fragment never receives onOptionsItemSelected, so the home branch would
        // not run.
        setHasOptionsMenu(true)
        ToolbarHelper.applyDefaults(toolbar)
    }

    /**
     * Returns null for screens whose view model declares no state.
     */
    fun getScreenState(): AnalyticsEvent.ScreenState? = createPresenter().viewState
}
