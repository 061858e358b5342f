/*
 * Full-screen loading dialog that blocks user input while work runs. It applies a dedicated
 * blocking theme, turns off cancelling, and clears the window background so that only the layout's
 * overlay is visible.
 */
package presentation.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import edu.fendatix.monashmobile.R

class LoadingOverlayFragment : DialogFragment(R.layout.view_loading_with_blocking_overlay) {

    override fun getTheme(): Int {
        return R.style.Theme_MyMonash_BlockingOverlay
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDialog().apply {
            // Back presses and outside taps cannot close the overlay, so it must be dismissed in
            // code.
            setCancelable(false)
            // The safe call skips this step when the dialog has no window.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
