/*
 * Base for fragment screens backed by a presenter: after the view is created it hands a presenter
 * from createPresenter to subscribePresenter in the fragment's lifecycleScope, with the fragment
 * itself as the other two arguments. Display actions arrive through handleAction, which applies
 * toolbar actions to this view's toolbar and passes everything else to the Navigator default.
 * Navigation resolves upward through getNavigator to the nearest parent fragment, or else the
 * activity, that implements Navigator.
 */
package presentation.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.navigation.DisplayAction
import edu.fendatix.monashmobile.R
import orientation.OrientationChangeListener
import garverix.applyToolbarConfig

@Suppress("RestrictedApi")
abstract class BaseFragment<out T : BaseViewModel>(layoutId: Int) : Fragment(layoutId), Navigator {
    /**
     * Called on every onViewCreated, so a recreated view asks for a presenter again.
     */
    abstract fun createPresenter(): T

    // Nearest parent fragment or hosting activity that acts as a UI component.
    private val parentUi by lazy {
        (parentFragment as? Navigator)
            ?: (activity as? Navigator)
            ?: error("Parent UIComponent was null.")
    }

    private val orientationTracker: OrientationChangeListener by lazy {
        OrientationChangeListener(context, ::onOrientationChanged)
    }

    /**
     * The lazy lookup runs on first call and is cached; calling before attachment throws because
     * both parentFragment and activity are null then.
     */
    override fun getNavigator(): Navigator = parentUi

    /**
     * A SetToolbarAction goes to super instead when there is no view or the view has no
     * R.id.toolbar.
     */
    override fun handleAction(action: DisplayAction) {
        return when (action) {
            is ToolbarAction -> when (action) {
                is ToolbarAction.SetToolbarAction -> view?.findViewById<Toolbar>(R.id.toolbar)?.let { it.applyToolbarConfig(action.toolbarData, requireContext()) }
                    ?: super.handleAction(action)
            }
            else -> super.handleAction(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription runs in the fragment's lifecycleScope, not the view's, so it lasts
        // until the fragment is destroyed.
        lifecycleScope.subscribePresenter(createPresenter(), this, this)
    }

    // Orientation changes need no handling here.
    private fun onOrientationChanged(
        previous: OrientationChangeListener.Orientation,
        current: OrientationChangeListener.Orientation
    ) {
    }
}
