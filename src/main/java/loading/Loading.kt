package loading

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import presentation.base.LoadingOverlayFragment

private const val LOADING_OVERLAY_TAG = "loadingOverlay"

/** Shows the blocking loading overlay while [loading]; hides it otherwise. */
fun FragmentManager.setLoading(loading: Boolean) {
    val overlay = findFragmentByTag(LOADING_OVERLAY_TAG) as? DialogFragment
    if (loading && overlay == null) {
        LoadingOverlayFragment().show(this, LOADING_OVERLAY_TAG)
    } else if (!loading) {
        overlay?.dismissAllowingStateLoss()
    }
}
