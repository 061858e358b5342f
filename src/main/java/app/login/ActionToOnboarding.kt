/*
 * Navigation directions for the onboarding destination, which carry the name as a string argument
 * under "name".
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R

data class ActionToOnboarding(val name: String) : NavDirections {
  override val actionId: Int = R.id.action_to_onboarding

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("name", name)
    }
}
