/*
 * Navigation arguments for a login-error screen that carry a single WovenException. fromBundle
 * rebuilds them from a Bundle, which either returns the arguments or throws one of three
 * exceptions, depending on the bundle's contents and the exception type.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.domain.exception.WovenException
import java.io.Serializable

data class LoginErrorFragmentArgs(val exception: WovenException): NavArgs {

    public companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): LoginErrorFragmentArgs {
            // The class loader is set before reading so the bundle can restore the app's own
            // exception class.
            bundle.classLoader = LoginErrorFragmentArgs::class.java.classLoader
            if (bundle.containsKey("exception")) {
                // This checks the type rather than the value. If WovenException implements neither
                // Parcelable nor Serializable, reading fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(WovenException::class.java) || Serializable::class.java.isAssignableFrom(WovenException::class.java)) {
                    // If the key is present but holds null, requireNotNull fails with
                    // IllegalArgumentException.
                    val result = bundle.get("exception") as WovenException?
                    requireNotNull(result) { "Argument \"exception\" is marked as non-null but was passed a null value." }
                    return LoginErrorFragmentArgs(result)
                }
                throw UnsupportedOperationException(WovenException::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key is an error because the argument has no default value.
            throw IllegalArgumentException("Required argument \"exception\" is missing and does not have an android:defaultValue")
        }
    }
}
