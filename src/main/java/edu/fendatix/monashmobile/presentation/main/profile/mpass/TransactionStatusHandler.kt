/*
 * Drives the blocking overlay and navigation of the top-up screen from each transaction status,
 * chosen by enum ordinal. A null value dismisses the overlay, and 0 plays a success tick and
 * returns to the MPass screen. A 3 shows the overlay once, and any other value dismisses it and
 * pops back. The overlay is found and shown under one fixed tag, so both places must use the same
 * string.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import androidx.navigation.fragment.findNavController
import app.mpass.ActionBackToMPass
import app.mpass.TransactionBlockingOverlayFragment
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import edu.fendatix.monashmobile.domain.mpass.MPassTransactionStatus as TransactionStatus

class TransactionStatusHandler(
    private val fragment : TopUpMPassFragment
) : FlowCollector<TransactionStatus?> {
    override suspend fun emit(
        value: TransactionStatus?
    ) {
        // value?.ordinal is null for a null status, which matches the first branch.
        when (value?.ordinal) {
            null -> {
                TopUpMPassFragment.Companion.dismissOverlay(fragment = fragment)
            }
            0 -> {
                // Show the success tick on the overlay, wait, then leave with a completed result
                val overlay = fragment.childFragmentManager.findFragmentByTag("TransactionBlockingOverlayFragment_Tag") as? TransactionBlockingOverlayFragment
                // If no overlay of that type is found, the animation is skipped, but the delay and
                // navigation still run.
                if (overlay != null) {
                    overlay.binding.statusText.text = overlay.getString(R.string.top_up_loading_status_success)
                    overlay.binding.animation.setAnimation(R.raw.tick)
                    // A repeat count of 0 plays the tick once.
                    overlay.binding.animation.repeatCount = 0
                    overlay.binding.animation.playAnimation()
                }
                // Waits 2000 ms so the tick stays visible before the overlay closes and navigation
                // happens.
                delay(2000L)
                TopUpMPassFragment.Companion.dismissOverlay(fragment = fragment)
                fragment.findNavController().navigate(ActionBackToMPass(success = true, undefinedError = false))
            }
            3 -> {
                // Block the screen with the overlay unless it is already shown
                if (fragment.childFragmentManager.findFragmentByTag("TransactionBlockingOverlayFragment_Tag") == null) {
                    TransactionBlockingOverlayFragment().show(fragment.childFragmentManager, "TransactionBlockingOverlayFragment_Tag")
                }
            }
            else -> {
                TopUpMPassFragment.Companion.dismissOverlay(fragment = fragment)
                // This leaves the top-up screen without a result, unlike the success branch.
                fragment.findNavController().popBackStack()
            }
        }
    }
}
