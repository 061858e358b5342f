package onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import edu.fendatix.monashmobile.presentation.onboarding.NameWelcomeFragment

/** Once the welcome has been revealed, onboarding moves on to the permission step. */
class RevealEndListener(private val fragment: NameWelcomeFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.createPresenter().onWelcomeShown()
    }
}
