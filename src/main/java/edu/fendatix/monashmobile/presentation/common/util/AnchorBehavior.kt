package edu.fendatix.monashmobile.presentation.common.util

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.min

class AnchorBehavior : CoordinatorLayout.Behavior<View>() {
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Posted so the anchor and child are laid out before their position and height are read.
        parent.post {
            // Place the child at the anchor's position, but never past the parent's bottom edge
            val anchor = parent.findViewById<View>(0) ?: return@post
            val anchorLocation = IntArray(2)
            anchor.getLocationInWindow(anchorLocation)
            child.y = min(anchorLocation[1] - 0, parent.bottom - child.height).toFloat()
        }
        // Returning false leaves the normal layout to CoordinatorLayout; only y is adjusted
        // afterwards.
        return false
    }
}
