/*
 * Writes each animation frame to a target chosen by kind: kinds 0 and 1 set a fragment view's
 * alpha, and other kinds set a View's background colour.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View

/**
 * Update listener that runs one of several handlers on [target], chosen by [kind].
 */
class AnimationUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 and 1 need Float values and others need Int; any mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> { val s = target as SearchInputFragment
                s.animatedView.alpha = animation.animatedValue as Float }
            1 -> { val f = target as FadeFragment
                f.animatedView.alpha = animation.animatedValue as Float }
            else -> { val v = target as View
                v.setBackgroundColor(animation.animatedValue as Int) }
        }
    }
}
