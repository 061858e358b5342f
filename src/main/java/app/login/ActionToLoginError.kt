/*
 * Builds the navigation directions for the login error destination, packing the given exception
 * into the argument bundle under the key "exception".
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.exception.WovenException
import java.io.Serializable

data class ActionToLoginError(val exception: WovenException) : NavDirections {
  override val actionId: Int = R.id.action_to_login_error

  override val arguments: Bundle
    get() = Bundle().apply {
      when {
        // The check uses the static type WovenException, so every instance takes the same branch,
        // and Parcelable wins if both interfaces apply.
        Parcelable::class.java.isAssignableFrom(WovenException::class.java) -> {
          putParcelable("exception", exception as Parcelable)
        }
        Serializable::class.java.isAssignableFrom(WovenException::class.java) -> {
          putSerializable("exception", exception as Serializable)
        }
        else -> {
          // Reached only when WovenException is neither Parcelable nor Serializable, and then
          // every read of arguments throws.
          throw UnsupportedOperationException(
            "${WovenException::class.java.name} must implement Parcelable or " +
              "Serializable or must be an Enum."
          )
        }
      }
    }
}
