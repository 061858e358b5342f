/*
 * Full-screen dialog base that subscribes its presenter and installs a BackKeyListener on the
 * dialog once the view exists. While resumed it keeps a NavigationAnalyticsListener built from the
 * current navigation graph registered on the NavController, and removes it on pause, so
 * destination changes are reported only in the foreground. handleAction dismisses on BackAction,
 * configures the toolbar on SetToolbarAction and sends the rest to the Navigator default. The home
 * menu item navigates up through the NavController.
 */
package presentation.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.DisplayAction
import edu.fendatix.monashmobile.R
import org.koin.android.ext.android.inject
import scene.EventTracker
import garverix.applyToolbarConfig

@Suppress("RestrictedApi")
abstract class BaseSceneDialogFragment<out T : ScreenViewModel>(@LayoutRes layout: Int) : DialogFragment(layout), Navigator {
    /**
     * Called from onViewCreated each time the view is created.
     */
    abstract fun createPresenter(): T

    private val analytics: EventTracker by inject()

    // Nearest parent fragment or hosting activity that acts as a UI component.
    private val parentUi by lazy {
        (parentFragment as? Navigator)
            ?: (activity as? Navigator)
            ?: error("Parent UIComponent was null.")
    }

    /**
     * Assigned in onResume and read in onPause, so it depends on onResume running before onPause.
     */
    lateinit var navigationAnalyticsListener: NavigationAnalyticsListener

    /**
     * Matched with is; being an object, one instance serves every dialog.
     */
    object BackAction : DisplayAction

    open fun isBackPressEnabled() = false

    final override fun getNavigator(): Navigator = parentUi

    /**
     * Final, so every subclass uses the full-screen dialog style.
     */
    final override fun getTheme() = R.style.Theme_MyMonash_FullScreenDialog

    /**
     * Unlike BaseFragment, a toolbar action with no view or toolbar is dropped rather than passed
     * to super.
     */
    override fun handleAction(action: DisplayAction) {
        when (action) {
            is BackAction -> dismiss()
            is ToolbarAction.SetToolbarAction -> view?.findViewById<Toolbar>(R.id.toolbar)?.let { it.applyToolbarConfig(action.toolbarData, requireContext()) }
            else -> super.handleAction(action)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(navigationAnalyticsListener)
    }

    final override fun onResume() {
        super.onResume()
        // A new listener is built on each resume from the current graph; the field holds the one
        // that onPause removes.
        navigationAnalyticsListener = NavigationAnalyticsListener(findNavController().graph, this)
        findNavController().addOnDestinationChangedListener(navigationAnalyticsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when getDialog is null, as when the fragment is not shown as a dialog.
        getDialog()?.setOnKeyListener(BackKeyListener(this))
        // Same subscription as in BaseFragment, tied to the fragment's lifecycleScope.
        lifecycleScope.subscribePresenter(createPresenter(), this, this)
    }
}
