/*
 * Turns sensor degrees into four orientations and calls onChange with the old and new one only
 * when they differ; the first reading only sets the baseline.
 */
package orientation

import android.content.Context
import android.view.OrientationEventListener

/** Reports each turn of the device from one orientation to another, once enabled. */
class OrientationChangeListener(
    context: Context?,
    private val onChange: (previous: Orientation, current: Orientation) -> Unit
) : OrientationEventListener(context) {
    enum class Orientation { PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE }

    private var current: Orientation? = null

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        // Nearest quarter turn: 100 gives 145 / 90 = 1, reverse landscape; 350 gives 395 / 90 = 4,
        // wrapping to 0, portrait.
        val next = when ((degrees + 45) / 90 % 4) {
            0 -> Orientation.PORTRAIT
            1 -> Orientation.REVERSE_LANDSCAPE
            2 -> Orientation.REVERSE_PORTRAIT
            else -> Orientation.LANDSCAPE
        }
        current?.takeIf { it != next }?.let { onChange(it, next) }
        current = next
    }
}
