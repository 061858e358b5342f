/*
 * Navigation direction to the m-pass destination, passing two boolean flags, "success" and
 * "undefinedError", both false by default.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToMPass(
    val success: Boolean = false,
    val undefinedError: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_to_m_pass

    /**
     * A new bundle is built on every read, so it always holds the current flag values.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("success", success)
            result.putBoolean("undefinedError", undefinedError)
            return result
        }
}
