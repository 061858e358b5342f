/*
 * Plays the entrance animation of the onboarding welcome screen and shows the student's name from
 * the onboarding view model shared with the host activity. On the first layout pass, the root view
 * is revealed by a circle growing from its centre, while its background fades from the theme's
 * primary colour to transparent. Both animations use the same duration and interpolator, so they
 * finish together. A RevealEndListener on the colour animator is notified when the fade ends.
 * onStop cancels the animations, and onViewCreated binds the name text.
 */
package edu.fendatix.monashmobile.presentation.onboarding

import presentation.base.viewBinding
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.LiveData
import presentation.base.BaseFragment
import databinding.FragmentNameWelcomeBinding
import edu.fendatix.monashmobile.R
import kotlin.math.max
import com.google.android.material.color.MaterialColors
import onboarding.OnboardingViewModel
import onboarding.RevealEndListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** View to display when the user entrances the onboarding flow */
class NameWelcomeFragment : BaseFragment<OnboardingViewModel>(R.layout.fragment_name_welcome) {

  val binding by viewBinding(FragmentNameWelcomeBinding::bind)

  private val viewModel: OnboardingViewModel by sharedViewModel()

  override fun createPresenter() = viewModel

  private var colorAnimator: ValueAnimator? = null

  /**
   * Duration in milliseconds, shared by the reveal and the colour fade.
   */
  private val revealDuration = 1100L

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)

    view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
      ) {
        // Removing the listener first makes the animation run once, on the first layout, rather
        // than on every later resize.
        v.removeOnLayoutChangeListener(this)

        // Get the center for the clipping circle
        val cx: Int = (left + right) / 2
        // For a 1080×1920 view with left and top 0, this gives cx = 540 and cy = 960.
        val cy: Int = (top + bottom) / 2

        // Get the final radius for the clipping circle
        val width = right - left
        val height = bottom - top
        // With the same numbers, 1920/2 + max(540, 960) = 1920. That is larger than the distance
        // from the centre to a corner (about 1101), so the final circle covers the whole view.
        val finalRadius: Int = max(width, height) / 2 + max(width - cx, height - cy)

        // Create the animator for this view
        val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius.toFloat())
          .apply {
            duration = revealDuration
            interpolator = AccelerateInterpolator()
            start()
          }

        colorAnimator = ValueAnimator().also { animator ->
          context?.theme?.let {
            animator.setIntValues(MaterialColors.getColor(v, R.attr.colorPrimary), Color.TRANSPARENT)
          }
          animator.setEvaluator(ArgbEvaluator())
          // ArgbEvaluator blends every channel, including alpha, so the background fades smoothly
          // into Color.TRANSPARENT.
          animator.addUpdateListener { update -> v.setBackgroundColor(update.animatedValue as Int) }
          animator.duration = revealDuration
          animator.interpolator = AccelerateInterpolator()
          animator.addListener(RevealEndListener(this@NameWelcomeFragment))
          animator.start()
        }
      }
    })

    return view
  }

  override fun onStop() {
    super.onStop()
    view?.animate()?.cancel()
    // Update listeners are removed before cancel so that no further background writes reach the
    // view. cancel still calls onAnimationCancel and then onAnimationEnd on the remaining
    // listeners, so RevealEndListener is still notified.
    colorAnimator?.let {
      it.removeAllUpdateListeners()
      it.cancel()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
    // view is destroyed.
    viewModel.studentName.observe(viewLifecycleOwner) {
      binding.txtFullName.text = it
    }
  }
}
