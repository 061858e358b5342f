/*
 * Navigation direction back to the MPass screen. It carries the "success" and "undefinedError"
 * flags, which MPassFragmentArgs.fromBundle reads back using the same keys.
 */
package app.mpass

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionBackToMPass(
    val success: Boolean = false,
    val undefinedError: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_back_to_m_pass

    /**
     * A fresh Bundle is built on every read, so changes to it do not reach this object.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("success", this.success)
            bundle.putBoolean("undefinedError", this.undefinedError)
            return bundle
        }
}
