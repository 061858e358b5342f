/*
 * Shows or hides the blocking loading overlay, finding it again each time by its fragment tag.
 */
package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import presentation.base.LoadingOverlayFragment

private const val LOADING_OVERLAY_TAG = "loadingOverlay"

object SavingProgressDialogs {
    /** Shows the blocking loading overlay while [loading]; hides it otherwise. */
    @JvmStatic
    fun toggle(fragmentManager: FragmentManager, loading: Boolean) {
        val overlay = fragmentManager.findFragmentByTag(LOADING_OVERLAY_TAG) as? DialogFragment
        // Showing only when no overlay is found keeps repeated true calls from stacking overlays.
        if (loading && overlay == null) {
            LoadingOverlayFragment().show(fragmentManager, LOADING_OVERLAY_TAG)
        } else if (!loading) {
            // Allowing state loss lets hiding work after the state has been saved.
            overlay?.dismissAllowingStateLoss()
        }
    }
}
