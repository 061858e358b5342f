/*
 * Navigation direction to the top-up error screen. TopUpMPassViewModel.ShowError builds it, and
 * TopUpErrorFragmentArgs.fromBundle reads its two arguments back.
 */
package app.mpass

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToTopError(
    val transactionId: String,
    val isTopUpFailed: Boolean,
) : NavDirections {

    override val actionId: Int = R.id.action_to_top_error

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("isTopUpFailed", this.isTopUpFailed)
            // transactionId is a required argument: TopUpErrorFragmentArgs.fromBundle throws if
            // this key is absent or null.
            bundle.putString("transactionId", this.transactionId)
            return bundle
        }
}
