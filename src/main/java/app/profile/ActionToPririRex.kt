/*
 * Navigation direction to the academic results destination, passing one boolean "forceFetchArg"
 * that defaults to true in this class.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToPririRex(
    val forceFetchArg: Boolean = true
) : NavDirections {
    override val actionId: Int = R.id.action_to_academic_results

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("forceFetchArg", forceFetchArg)
            return result
        }
}
