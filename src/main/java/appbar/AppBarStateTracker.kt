package appbar

import app.navigation.DisplayAction
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows how far an app bar is collapsed (0 expanded .. 1 collapsed) and hands each change to [listener] with the
 * app bar's state and the transition it made, if any (fully expanded or collapsed, or crossing the middle).
 */
class AppBarStateTracker(
    private val listener: (AppBarLayout, Float, Float, AppBarState, Transition?) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState {
        EXPANDED, EXPANDING_BELOW_THRESHOLD, EXPANDING_ABOVE_THRESHOLD,
        COLLAPSING_BELOW_THRESHOLD, COLLAPSING_ABOVE_THRESHOLD, COLLAPSED
    }

    enum class Transition { FULLY_EXPANDED, FULLY_COLLAPSED, CROSSED_TO_EXPANDED, CROSSED_TO_COLLAPSED }

    private var previousFraction = -1f

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        val collapsing = fraction > previousFraction
        val state = when {
            fraction <= 0f -> AppBarState.EXPANDED
            fraction >= 1f -> AppBarState.COLLAPSED
            fraction < THRESHOLD -> if (collapsing) AppBarState.COLLAPSING_BELOW_THRESHOLD else AppBarState.EXPANDING_BELOW_THRESHOLD
            else -> if (collapsing) AppBarState.COLLAPSING_ABOVE_THRESHOLD else AppBarState.EXPANDING_ABOVE_THRESHOLD
        }
        val transition = when {
            fraction == previousFraction -> null
            state == AppBarState.EXPANDED -> Transition.FULLY_EXPANDED
            state == AppBarState.COLLAPSED -> Transition.FULLY_COLLAPSED
            previousFraction < THRESHOLD && fraction >= THRESHOLD -> Transition.CROSSED_TO_COLLAPSED
            previousFraction >= THRESHOLD && fraction < THRESHOLD -> Transition.CROSSED_TO_EXPANDED
            else -> null
        }
        listener(appBarLayout, previousFraction, fraction, state, transition)
        previousFraction = fraction
    }

    companion object {
        const val THRESHOLD = 0.5f
    }
}

/** Shows the title in the collapsed app bar ([isVisible] while the header below shows it); [hasCrossed] animates it. */
data class DisplayGiveHelpMenuItem(val isVisible: Boolean, val hasCrossed: Boolean) : DisplayAction
