/*
 * Activity base that adds scene tracking, connectivity handling and back navigation to
 * BaseActivity. On each resume it reports the presenter's view state to the injected EventTracker.
 * Once the window is attached it collects the ConnectivityHolder state flow and passes each state,
 * with the ConnectivityMonitor and this activity, to handleConnectivityState. A Back route and the
 * home menu item both end in onBackPressed, while configureToolbar lets a subclass supply its own
 * up handler.
 */
package presentation.base

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.navigation.Route
import connectivity2.ConnectivityHolder
import connectivity2.ConnectivityMonitor
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.common.CommonLocalNavigationAction
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.inject
import scene.EventTracker
import garverix.setNavigationIconRes

abstract class BaseSceneActivity<out T : ScreenViewModel> : BaseActivity<T>() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val sceneTracker: EventTracker by inject()
    private val eventSource: ConnectivityHolder by inject()
    private val eventHandler: ConnectivityMonitor by inject()

    /**
     * Only CommonLocalNavigationAction.Back is handled here; every other route goes to
     * BaseActivity.
     */
    override fun handleEvent(action: Route) {
        when (action) {
            is CommonLocalNavigationAction -> when (action) {
                is CommonLocalNavigationAction.Back -> onBackPressed()
            }
            else -> super.handleEvent(action)
        }
    }

    /**
     * The callback runs on each tap of the navigation icon; the icon and its content description
     * are set only by this method.
     */
    fun configureToolbar(toolbar: Toolbar, onUpClick: () -> Unit) {
        toolbar.setNavigationIconRes(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationContentDescription(R.string.up_button_cd)
        toolbar.setNavigationOnClickListener { onUpClick.invoke() }
    }

    /**
     * Final, so subclasses cannot skip connectivity collection; each call starts a collector in
     * lifecycleScope that runs until the activity is destroyed.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.log("onAttachedToWindow...")
        lifecycleScope.launch {
            eventSource.stateFlow.collect { state ->
                handleConnectivityState(state, eventHandler, this@BaseSceneActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking is skipped when the view state is null.
        scene?.let { sceneTracker.track(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true to consume the up item after triggering back navigation.
            android.R.id.home -> true.also { onBackPressed() }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each read obtains a presenter through createPresenter and returns its viewState.
     */
    val scene
        get() = createPresenter().viewState
}
