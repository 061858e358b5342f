/*
 * Navigation direction to the admin forms destination, passing an optional form route string under
 * the key "formRoute", null by default.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToAdminForms(
    val formRoute: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_to_admin_forms

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("formRoute", formRoute)
            return result
        }
}
