/*
 * Turns a finger lift on the map into the map listener's onLoadFinished callback.
 */
package app.ui.widget

import android.view.MotionEvent
import android.view.View
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView

class MazeTouchListener(private val mapView: MazeMapView) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false on ACTION_UP leaves the lift to the view; every other action, including
        // a null event, is consumed.
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                mapView.listener?.onLoadFinished()
                return false
            }
            else -> { /* no-op */ }
        }
        return true
    }
}
