package onboarding

import databinding.FragmentShareFeedbackBinding

/** After the envelope fades in, the welcome heading rises by [offset] into place and fades in. */
class FadeEndAction(private val binding: FragmentShareFeedbackBinding, private val offset: Float) : Runnable {
    override fun run() {
        binding.txtWelcomeHeading.animate().alpha(1f).translationYBy(-offset).setDuration(1000).start()
    }
}
